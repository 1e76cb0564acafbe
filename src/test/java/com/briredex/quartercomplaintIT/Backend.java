/*
 * Dispatcher for ComplaintFormTest's server. dispatch strips the /quarter/ prefix and returns the
 * reply a test put in replies for that path, if there is one. Otherwise it builds a canned
 * envelope for each endpoint. Dependent lists echo the parent id read from the multipart body, so
 * a test can tell which id the app sent from the rows it shows.
 */
package com.briredex.quartercomplaintIT;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Answers the home screen's endpoints by path; list entries name the id they were asked for. */
public class Backend extends Dispatcher {
    /** Replies that a test sets for a path, in place of the ones below. */
    public Map<String, MockResponse> replies = new HashMap<>();

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().replace("/quarter/", "");
        // Overrides are not removed when used, so one answers every later request to that path
        // until the test clears or replaces it.
        if (replies.containsKey(path)) return replies.get(path);
        switch (path) {
            case "about":
                return AppTestBase.reply("true", "ok", "[{\"id\":\"1\",\"about\":\"About <b>us</b>\"}]");
            case "noticeList":
                return AppTestBase.reply("true", "ok", "[{\"id\":\"1\",\"title\":\"Water shutdown\",\"image\":\"\","
                        + "\"files\":\"uploads/water.pdf\",\"type_id\":\"2\",\"sub_type_id\":\"1\",\"given_by\":\"Office\",\"create_time\":\"2026-12-01\"}]");
            case "dropdown/complaintType":
                return list("{\"id\":\"1\",\"name\":\"QUARTER/HOSTEL\"},{\"id\":\"2\",\"name\":\"PUBLIC\"}");
            case "dropdown/departmentList":
                return list("{\"id\":\"5\",\"name\":\"CIVIL\"},{\"id\":\"6\",\"name\":\"ELECTRICAL\"}");
            case "dropdown/timeSlotList":
                return list("{\"id\":\"3\",\"name\":\"MORNING\",\"slot_start_time\":\"09:00\",\"slot_end_time\":\"11:00\"}");
            case "dropdown/buildingList":
                // Example: a request with type_id 2 gets one row, with id 28 and name BUILDING
                // 2-8.
                return list(named("grievance_type_id", AppTestBase.field(request, "type_id"), "BUILDING", "8"));
            case "dropdown/complainAreaList":
                // For department 5 this gives two areas, ids 51 and 52, named AREA 5-1 and AREA
                // 5-2.
                return list(named("department_id", AppTestBase.field(request, "department_id"), "AREA", "1")
                        + "," + named("department_id", AppTestBase.field(request, "department_id"), "AREA", "2"));
            case "dropdown/complainSubAreaList":
                return list(named("area_id", AppTestBase.field(request, "area_id"), "SUB", "9"));
            case "dropdown/saveComplaint":
                // The save reply carries the complaint number in msg, which the form is expected
                // to toast.
                return AppTestBase.reply("true", "Your complaint number is QC00001", "QC00001");
            default:
                // Unknown paths get a 404 with no envelope.
                return new MockResponse().setResponseCode(404);
        }
    }

    static MockResponse list(String rows) {
        return AppTestBase.reply("true", "ok", "[" + rows + "]");
    }

    /** A row whose id and name carry the parent id, e.g. AREA 5-1 with id 51 for department 5. */
    static String named(String parentColumn, String parent, String kind, String suffix) {
        // If field finds no such part, parent is null and the row's values start with null.
        return "{\"id\":\"" + parent + suffix + "\",\"" + parentColumn + "\":\"" + parent + "\",\"name\":\"" + kind + " " + parent + "-" + suffix + "\"}";
    }
}
