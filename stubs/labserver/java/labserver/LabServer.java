// Stand-in for the lab's web service, which can't be had here: a small HTTP server (JDK's
// HttpServer, Gson) that serves the requests in PanelApi and the report download from the seed data
// in stubs/labserver/seed.json, keeping its state while it runs.
package labserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import core.net.api.util.ApiClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class LabServer {

    private final HttpServer server;
    private final String prefix;
    private final JsonObject data;

    private LabServer(HttpServer server, String prefix, JsonObject data) {
        this.server = server;
        this.prefix = prefix;
        this.data = data;
    }

    /** Starts on the port and path of the app's server address, with a fresh copy of the seed data. */
    public static LabServer start() throws IOException {
        URI uri = URI.create(ApiClient.BASE_URL);
        String seed = new String(Files.readAllBytes(Paths.get("stubs/labserver/seed.json")), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        LabServer lab = new LabServer(http, uri.getPath(), JsonParser.parseString(seed).getAsJsonObject());
        http.createContext(uri.getPath(), lab::handle);
        http.start();
        return lab;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Lab server replacement listening at " + ApiClient.BASE_URL);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(prefix.length());
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        Object answer = null;
        if (page.equalsIgnoreCase("Json.aspx")) {
            answer = json(q.getOrDefault("cmd", ""), q);
        } else if (page.equals("labreportnew.aspx")) {
            JsonObject report = find(data.getAsJsonArray("reports"), "test_id", q.get("TestID"));
            if (report != null) {
                send(exchange, 200, "application/pdf", pdf(report));
                return;
            }
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to one Json.aspx command, or null for an unknown one. */
    private Object json(String cmd, Map<String, String> q) {
        switch (cmd) {
            case "login": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    if (user.get("UserName").getAsString().equals(q.get("UserName"))
                            && user.get("Pwd").getAsString().equals(q.get("Pwd"))) {
                        list.add(pick(user, "ProID", "ProName"));
                    }
                }
                return list;
            }
            case "ProCentre":
                return linkedTo(data.getAsJsonArray("centres"), "ProIDs", q.get("ProID"), "CentreName", "CentreID");
            case "CentrePanel":
            case "ProCentrePanelReg":
                return linkedTo(data.getAsJsonArray("panels"), "CentreIDs", q.get("CentreID"), "PanelName", "Panel_ID");
            case "GetBarcodeNo": {
                JsonObject centre = find(data.getAsJsonArray("centres"), "CentreID", q.get("CentreID"));
                if (centre == null) {
                    return null;
                }
                JsonObject barcode = new JsonObject();
                barcode.addProperty("BarcodeNo", centre.get("nextBarcode").getAsString());
                return barcode;
            }
            case "investigation":
            case "package": {
                JsonObject panel = find(data.getAsJsonArray("panels"), "Panel_ID", q.get("PanelID"));
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray(cmd.equals("package") ? "packages" : "investigations")) {
                    if (panel != null && contains(panel.getAsJsonArray("items"), e.getAsJsonObject().get("typeid").getAsString())) {
                        list.add(e);
                    }
                }
                return list;
            }
            case "InvoicePanelDueAmt": {
                JsonObject panel = find(data.getAsJsonArray("panels"), "Panel_ID", q.get("PanelID"));
                if (panel == null) {
                    return null;
                }
                JsonObject due = new JsonObject();
                due.addProperty("DueAmt", String.format("%.2f", panel.get("due").getAsDouble()));
                return due;
            }
            case "InvoiceAmtSubmission":
                return submit(q);
            case "bookappointment":
                return book(q);
            case "DoctorList":
                return data.getAsJsonArray("doctors");
            case "Pro":
                return reports(q);
            default:
                return null;
        }
    }

    private JsonObject submit(Map<String, String> q) {
        JsonObject panel = find(data.getAsJsonArray("panels"), "Panel_ID", q.get("PanelID"));
        double amount;
        try {
            amount = Double.parseDouble(q.getOrDefault("Amt", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (panel == null) {
            return status(true, "Panel not found");
        }
        if (amount <= 0 || q.getOrDefault("EntryById", "").isEmpty()) {
            return status(true, "Invalid amount submission");
        }
        panel.addProperty("due", panel.get("due").getAsDouble() - amount);
        JsonObject payment = new JsonObject();
        payment.addProperty("PanelID", q.get("PanelID"));
        payment.addProperty("Amt", amount);
        payment.addProperty("EntryById", q.get("EntryById"));
        payment.addProperty("EntryByName", q.get("EntryByName"));
        data.getAsJsonArray("payments").add(payment);
        return status(false, String.format("Amount %.2f submitted successfully", amount));
    }

    private JsonObject book(Map<String, String> q) {
        JsonObject centre = find(data.getAsJsonArray("centres"), "CentreID", q.get("CentreID"));
        JsonObject panel = find(data.getAsJsonArray("panels"), "Panel_ID", q.get("PanelID"));
        if (centre == null || panel == null) {
            return status(true, "Centre or panel not found");
        }
        String[] ids = q.getOrDefault("inv", "").split(",");
        JsonArray items = new JsonArray();
        for (String id : ids) {
            JsonObject item = find(data.getAsJsonArray("investigations"), "typeid", id);
            item = item != null ? item : find(data.getAsJsonArray("packages"), "typeid", id);
            if (!id.isEmpty() && item == null) {
                return status(true, "Unknown investigation " + id);
            }
            if (item != null) {
                items.add(item);
            }
        }
        if (items.size() == 0 || q.getOrDefault("name", "").isEmpty()) {
            return status(true, "Name and at least one investigation are required");
        }
        String barcode = centre.get("nextBarcode").getAsString();
        centre.addProperty("nextBarcode", centre.get("nextBarcode").getAsLong() + 1);
        for (JsonElement e : items) {
            long testId = data.get("nextTestId").getAsLong();
            data.addProperty("nextTestId", testId + 1);
            JsonObject report = new JsonObject();
            report.addProperty("test_id", String.valueOf(testId));
            report.addProperty("Barcodeno", barcode);
            report.addProperty("NAME", q.get("name"));
            report.addProperty("Age", q.get("Age"));
            report.addProperty("Gender", q.get("title"));
            report.addProperty("dob", q.get("dob"));
            report.addProperty("mobile", q.get("mobile"));
            report.addProperty("Investigation", e.getAsJsonObject().get("Item").getAsString());
            report.addProperty("CentreID", q.get("CentreID"));
            report.addProperty("Panel_ID", q.get("PanelID"));
            report.addProperty("ProID", q.get("ProID"));
            report.addProperty("doctor_id", q.get("doctorid"));
            report.addProperty("Entry_date", q.get("app_date"));
            report.addProperty("ReportStatus", "Pending");
            data.getAsJsonArray("reports").add(report);
        }
        return status(false, "Appointment booked, barcode " + barcode);
    }

    private JsonArray reports(Map<String, String> q) {
        String from = q.getOrDefault("fromdate", "");
        String to = q.getOrDefault("todate", "");
        String panelId = q.getOrDefault("PanelID", "0");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("reports")) {
            JsonObject report = e.getAsJsonObject();
            String date = report.get("Entry_date").getAsString();
            if (report.get("CentreID").getAsString().equals(q.get("CentreID"))
                    && (panelId.equals("0") || report.get("Panel_ID").getAsString().equals(panelId))
                    && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                JsonObject row = pick(report, "test_id", "Barcodeno", "NAME", "Age", "Gender", "Investigation",
                        "Entry_date", "ReportStatus");
                JsonObject panel = find(data.getAsJsonArray("panels"), "Panel_ID", report.get("Panel_ID").getAsString());
                row.addProperty("PanelName", panel.get("PanelName").getAsString());
                list.add(row);
            }
        }
        return list;
    }

    private static JsonObject status(boolean error, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("error", error);
        status.addProperty("message", message);
        return status;
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject to = new JsonObject();
        for (String name : names) {
            to.add(name, from.get(name));
        }
        return to;
    }

    /** The rows whose links list holds the id, each with the named fields only. */
    private static JsonArray linkedTo(JsonArray rows, String links, String id, String... names) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows) {
            if (contains(e.getAsJsonObject().getAsJsonArray(links), id)) {
                list.add(pick(e.getAsJsonObject(), names));
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    /** A one-page PDF that lists the report's record. */
    private static byte[] pdf(JsonObject report) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL (Swasthik Lab test report) Tj");
        for (Map.Entry<String, JsonElement> field : report.entrySet()) {
            String line = field.getKey() + ": " + field.getValue().getAsString();
            text.append(" T* (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
