// Replacement server (own code): the signed-in user's profile edits, verifications and list entries, and the
// pictures the profiles point at (files of stubs/files).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.*;

class ProfileApi {

    static final List<String> EDITABLE = Arrays.asList("about", "designation", "gender", "phone",
            "fb_link", "linkedin_link", "youtube_link", "twitter_link");
    static final List<String> LISTS = Arrays.asList("career_research", "degrees", "awards", "publications",
            "experience", "projects", "shares");

    static void register() {
        route("updateProfile", call -> {
            for (String field : EDITABLE) {
                if (!call.params.containsKey(field)) continue;
                String value = call.param(field).trim();
                // A new number is not verified yet.
                if (field.equals("phone") && !value.equals(text(call.user, "phone"))) call.user.addProperty("phone_verified", 0);
                call.user.addProperty(field, value);
            }
            return new Message("Profile updated successfully", HomeApi.profile(call.user));
        });
        route("verifyEmail", call -> {
            call.user.addProperty("email_verified", 1);
            return new Message("Email verified", HomeApi.profile(call.user));
        });
        route("verifyMobileNo", call -> {
            if (text(call.user, "phone").isEmpty()) throw new Failure(400, "Please add a mobile number first!");
            call.user.addProperty("phone_verified", 1);
            return new Message("Mobile number verified", HomeApi.profile(call.user));
        });
        route("addProfileItem", call -> {
            String list = call.param("list");
            String value = call.param("text").trim();
            if (!LISTS.contains(list)) throw new Failure(400, "No such list: " + list);
            if (value.isEmpty()) throw new Failure(400, "Please enter the text to add!");
            if (!call.user.has(list)) call.user.add(list, new JsonArray());
            if (list.equals("shares")) {
                JsonObject share = new JsonObject();
                share.addProperty("title", value);
                share.addProperty("image", "");
                call.user.getAsJsonArray(list).add(share);
            } else {
                call.user.getAsJsonArray(list).add(value);
            }
            return new Message("Added successfully", HomeApi.profile(call.user));
        });
    }

    static String text(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }

    /** GET files/NAME: the picture stored under that name, or 404. */
    static void file(HttpExchange exchange) throws IOException {
        Path folder = Paths.get(System.getProperty("stub.seed", "stubs/seed.json")).toAbsolutePath().getParent().resolve("files");
        Path file = folder.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
