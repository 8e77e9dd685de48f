package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity. The real one hosts the game's engine view; the bridge
 * needs nothing of its own from it, so this is a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
