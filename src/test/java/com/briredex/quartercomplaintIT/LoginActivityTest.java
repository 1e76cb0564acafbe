/*
 * Clicks each button on the LoginActivity chooser in turn and checks which activity it starts:
 * LoginActivity1, RegisterActivity1 or AboutActivity. One chooser instance serves all three
 * clicks.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.briredex.quartercomplaintIT.Activity.AboutActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity1;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void choosesLoginSignUpOrHowToUse() {
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(chooser, R.id.bt_login);
        assertEquals(LoginActivity1.class.getName(), nextStarted(chooser).getComponent().getClassName());

        click(chooser, R.id.bt_signup);
        Intent signUp = nextStarted(chooser);
        assertEquals(RegisterActivity1.class.getName(), signUp.getComponent().getClassName());
        // RegisterActivity1 reads this page value to pick the sign-up requests. The forgot-PIN
        // path passes forgotpassword instead, as RegisterFlowTest shows.
        assertEquals("register", signUp.getStringExtra("page"));

        click(chooser, R.id.tv_how_use);
        assertEquals(AboutActivity.class.getName(), nextStarted(chooser).getComponent().getClassName());
    }
}
