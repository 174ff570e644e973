package core.net.api.util;

import android.os.Handler;
import android.os.Looper;

import app.network.callback.BookingListener;
import app.network.callback.CentreListCallback;
import app.network.callback.PanelListCallback;
import app.remote.api.PanelApi;
import app.remote.callback.DoctorListCallback;
import app.remote.model.Centre;
import app.ui.presenter.CentreRequestHolder;

import com.pro.swasthik.SwasthikLab;
import com.pro.swasthik.view.ui.BookAppointmentActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The lab web service client: the Retrofit instance, the messages a user sees for failed calls,
 * and the requests that several screens share.
 */
public class ApiClient {

    /** The lab server's address, the one setting every request and report download uses. */
    public static final String BASE_URL = "http://127.0.0.1:8080/portal/Design/Lab/";

    public static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks run on the main thread, as the screens that receive them expect.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public static String getErrorMessage(int httpCode) {
        switch (httpCode) {
            case 404:
                return "Requested data not found on server";
            case 500:
                return "Server error, please try again later";
            default:
                return "Something went wrong (error " + httpCode + ")";
        }
    }

    public static String getErrorMessage(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "Server is taking too long to respond";
        } else if (t instanceof IOException) {
            return "Unable to reach server, check your internet connection";
        }
        return "Something went wrong";
    }

    /** The logged-in user's centres. */
    public static void fetchCentres(CentreListCallback callback) {
        getClient().create(PanelApi.class)
                .getCentresByProcedure("ProCentre", SwasthikLab.session.getUserId())
                .enqueue(new app.remote.callback.CentreListCallback(callback));
    }

    public static void fetchPanels(String centreId, PanelListCallback callback) {
        getClient().create(PanelApi.class)
                .getPanels("CentrePanel", centreId)
                .enqueue(new app.remote.callback.PanelListCallback(callback));
    }

    /** With the centres in hand, the booking screen asks for the doctors and shows both. */
    public static void onCentresLoaded(BookingListener listener, boolean error, String message, List<Centre> centres) {
        if (error) {
            CentreRequestHolder holder = (CentreRequestHolder) listener;
            holder.progressDialog.progressDialog.dismiss();
            BookAppointmentActivity.forwardError(holder.activity, message);
        } else {
            getClient().create(PanelApi.class)
                    .getDoctors("DoctorList")
                    .enqueue(new DoctorListCallback(listener, centres));
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A date picked as year, 0-based month and day. */
    public static String formatDate(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return formatDate(calendar.getTimeInMillis(), pattern);
    }
}
