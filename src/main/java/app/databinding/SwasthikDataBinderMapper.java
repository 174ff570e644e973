/*
 * Turns an inflated layout root into its generated binding object. A layout resource id is first
 * translated through layoutIdLookup into a small local number. The root view's tag is then checked
 * against the one tag that layout must carry before the matching binding class is built. Layout
 * ids missing from the table give null rather than an error. collectDependencies hands back the
 * data binding library's base-adapters mapper as this mapper's single dependency.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.layout.AmountSubmissionBinding;
import app.databinding.layout.BookAppointmentBinding;
import app.databinding.layout.HomePageBinding;
import app.databinding.layout.LoginBinding;
import app.databinding.layout.ReportBinding;
import app.databinding.layout.ViewReportBinding;
import app.databinding.layout.AppointmentHistoryItemBinding;
import app.databinding.layout.EditInvestigationItemBinding;

import com.pro.swasthik.R;

import java.util.ArrayList;
import java.util.List;

public class SwasthikDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAMOUNTSUBMISSION = 1;
  private static final int LAYOUT_ACTIVITYBOOKAPPOINTMENT = 2;
  private static final int LAYOUT_ACTIVITYHOMEPAGE = 3;
  private static final int LAYOUT_ACTIVITYLOGIN = 4;
  private static final int LAYOUT_ACTIVITYREPORT = 5;
  private static final int LAYOUT_ACTIVITYVIEWREPORT = 6;
  private static final int LAYOUT_ITEMAPPOINTMENTHISTORY = 7;
  private static final int LAYOUT_ITEMEDITINVESTIGATION = 8;
  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants 1 to 8, and the capacity of 8
   * matches the eight puts below. SparseIntArray.get returns 0 for a missing key, so 0 is left
   * free to mean not found.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(8);
  static {
      layoutIdLookup.put(R.layout.activity_amount_submission, LAYOUT_ACTIVITYAMOUNTSUBMISSION);
      layoutIdLookup.put(R.layout.activity_book_appointment, LAYOUT_ACTIVITYBOOKAPPOINTMENT);
      layoutIdLookup.put(R.layout.activity_home_page, LAYOUT_ACTIVITYHOMEPAGE);
      layoutIdLookup.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
      layoutIdLookup.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
      layoutIdLookup.put(R.layout.activity_view_report, LAYOUT_ACTIVITYVIEWREPORT);
      layoutIdLookup.put(R.layout.item_appointment_history, LAYOUT_ITEMAPPOINTMENTHISTORY);
      layoutIdLookup.put(R.layout.item_edit_investigation, LAYOUT_ITEMEDITINVESTIGATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_login yields 4. A layout that is not in the table yields 0,
    // skips the block and falls through to return null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a known layout whose root has no tag is an
      // error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAMOUNTSUBMISSION: {
          // Each layout accepts exactly one tag string: its layout path with the suffix _0. Any
          // other tag throws, so a binding is never built for the wrong view tree; for example, a
          // root tagged for activity_login reaching this case is rejected.
          if("layout/activity_amount_submission_0".equals(tag)) {
            return new AmountSubmissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_amount_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKAPPOINTMENT: {
          if("layout/activity_book_appointment_0".equals(tag)) {
            return new BookAppointmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPAGE: {
          if("layout/activity_home_page_0".equals(tag)) {
            return new HomePageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if("layout/activity_report_0".equals(tag)) {
            return new ReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWREPORT: {
          if("layout/activity_view_report_0".equals(tag)) {
            return new ViewReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPOINTMENTHISTORY: {
          if("layout/item_appointment_history_0".equals(tag)) {
            return new AppointmentHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_appointment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITINVESTIGATION: {
          if("layout/item_edit_investigation_0".equals(tag)) {
            return new EditInvestigationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_investigation is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids not in layoutIdLookup, because the switch covers all
    // eight local numbers and every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null and empty arrays return null before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // For a known layout only the first view's tag is checked; apart from the missing-tag
    // exception, this method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for and holds one mapper, the library's base adapters mapper, returned as
    // this mapper's dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
