/*
 * Stand-in for the fragment library's base activity: the app's activities extend it and use only
 * AppCompatActivity's own API.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
