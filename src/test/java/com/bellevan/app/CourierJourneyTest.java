package com.bellevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bellevan.app.gotrove.activities.ChatActivity;
import com.bellevan.app.gotrove.activities.GoTroveLoginActivity;
import com.bellevan.app.gotrove.activities.ProfileActivity;
import com.bellevan.app.gotrove.warehouse.DashboardWarehouse;
import com.bellevan.app.models.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The courier's screens, signed in as the seeded courier. */
public class CourierJourneyTest extends ScreenTest {

    /** Signs in as the seeded courier; the sign-in screen opens the warehouse home (D1). */
    private static void signInAsCourier() {
        GoTroveLoginActivity login = launch(GoTroveLoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_register_section).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_username)).setText("khalid");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret3");
        login.findViewById(R.id.login_button).performClick();
        next(DashboardWarehouse.class);
    }

    private JsonObject serverUser(String username) {
        for (JsonElement user : server.state.getAsJsonArray("users"))
            if (user.getAsJsonObject().get("username").getAsString().equals(username))
                return user.getAsJsonObject();
        return null;
    }

    @Test
    public void profileShowsTheUserAndSavesTheEditedDetails() {
        signInAsCourier();
        ProfileActivity profile = launch(ProfileActivity.class);
        EditText name = profile.findViewById(R.id.et_name);
        assertEquals("Khalid Courier", name.getText().toString());
        assertEquals("0500000003", ((EditText) profile.findViewById(R.id.et_phone)).getText().toString());

        // An empty name is refused before anything is sent.
        name.setText(" ");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals(profile.getString(R.string.error_field_required), name.getError().toString());
        assertFalse(profile.isFinishing());

        name.setText("Khalid Saeed");
        ((EditText) profile.findViewById(R.id.et_phone)).setText("0507654321");
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("Khalid Saeed", serverUser("khalid").get("name").getAsString());
        assertEquals("0507654321", serverUser("khalid").get("phone").getAsString());
        assertEquals("Khalid Saeed", PreferencesManager.getObject("user_pref", User.class).getName());
    }

    @Test
    public void chatShowsTheOrdersMessagesAndSendsOne() {
        signInAsCourier();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("order_id", "401");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView list = chat.findViewById(R.id.list_messages);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().endsWith("Please call when you arrive."));

        ((EditText) chat.findViewById(R.id.et_message)).setText("On my way");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Khalid Courier"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message)).getText().toString());
        JsonObject sent = server.state.getAsJsonArray("chat_messages").get(1).getAsJsonObject();
        assertEquals("401", sent.get("order_id").getAsString());
        assertEquals("On my way", sent.get("message").getAsString());
    }
}
