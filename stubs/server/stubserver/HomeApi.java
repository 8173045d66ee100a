// Replacement server (own code): sign-in, the session, the profile and the academic years.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

class HomeApi {

    static void register() {
        openRoute("login", call -> {
            for (JsonElement row : table("users")) {
                JsonObject user = row.getAsJsonObject();
                if (user.get("username").getAsString().equals(call.param("username"))) {
                    if (!user.get("password").getAsString().equals(call.param("password"))) break;
                    JsonObject data = new JsonObject();
                    data.addProperty("token", issueToken(user.get("id").getAsInt()));
                    data.add("profile", profile(user));
                    return data;
                }
            }
            throw new Failure(400, "Invalid user name or password!");
        });
        route("logout", call -> {
            dropToken(call);
            return "Successfully Logged out";
        });
        route("getAcademicYears", call -> table("academic_years"));
        route("getUserProfile", call -> profile(call.user));
        route("changePassword", call -> {
            String password = call.param("password");
            if (password.trim().length() < 6) throw new Failure(400, "The password needs at least 6 characters!");
            call.user.addProperty("password", password);
            call.user.addProperty("update_password", 0);
            return new Message("Password updated successfully", profile(call.user));
        });
    }

    /** The user as the app stores it: everything but the sign-in fields. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("username");
        profile.remove("password");
        return profile;
    }
}
