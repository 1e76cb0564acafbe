/*
 * Shows the entry screen: it applies a font loaded from assets to two texts and two buttons, and
 * wires login, sign-up and the how-to-use text to listeners that receive this activity.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.support.v7.app.AppCompatActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.actions.OpenAboutListener;
import app.actions.OpenLoginListener;
import app.actions.OpenRegisterListener;

import com.briredex.quartercomplaintIT.R;

public class LoginActivity extends AppCompatActivity
{
	public TextView orText, howToUseText;
	public Button loginButton,signupButton;
	public Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		orText = (TextView)findViewById(R.id.tv_or);
		howToUseText = (TextView)findViewById(R.id.tv_how_use);

		loginButton = (Button)findViewById(R.id.bt_login);
		signupButton = (Button)findViewById(R.id.bt_signup);

		// Loaded once and shared by all four views; createFromAsset throws if the asset file
		// cannot be found.
		typeface = Typeface.createFromAsset(getApplication().getAssets(), "Montserrat-Regular.otf");


		orText.setTypeface(typeface);
		howToUseText.setTypeface(typeface);

		loginButton.setTypeface(typeface);
		signupButton.setTypeface(typeface);

		loginButton.setOnClickListener(new OpenLoginListener(this));
		signupButton.setOnClickListener(new OpenRegisterListener(this));
		// Setting a click listener also makes this plain TextView clickable.
		howToUseText.setOnClickListener(new OpenAboutListener(this));

	}
}
