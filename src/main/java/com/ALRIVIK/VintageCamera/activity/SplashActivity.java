/*
 * Shows a looping splash animation and then opens CameraActivity. onCreate first compares the
 * running package name with a value decoded from a Base64 field and finishes at once when they
 * differ, before super.onCreate runs. Otherwise it loads the Lottie animation, switches it to
 * software rendering, tints one layer and listens to the drawable's animator. Animation start
 * attaches the ad manager, and animation end moves to the camera screen, directly when offline or
 * through runAfterAd when online.
 */
package com.ALRIVIK.VintageCamera.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.ConfigurationCompat;


import com.ads.manager.AdManager;
import com.ads.manager.ConnectionUtils;

import com.ALRIVIK.VintageCamera.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    public LottieAnimationView splashAnimationView;
    public String encodedPackageName = "Y29tLkdNWF9BUFBTLlZpbnRhZ2VDYW1lcmE=";
    /**
     * Decoded once when the instance is built, from the field above; onCreate compares it with
     * getPackageName().
     */
    public String expectedPackageName = new String(Base64.decode(encodedPackageName, Base64.DEFAULT));

    /**
     * Static helper that lets the anonymous listener and the lambda finish this activity through
     * SplashActivity.this.
     */
    public static void finishActivity(SplashActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // On a mismatch the activity finishes without calling super.onCreate or setting a layout,
        // so no view or listener is created.
        if (!expectedPackageName.equals(getPackageName())) {
            finish();
        } else {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_splash);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            splashAnimationView = findViewById(R.id.splash_animation_view);

            splashAnimationView.loop(true);

            String currentLang = Locale.getDefault().getLanguage();
            if (!currentLang.equals(new Locale("en").getLanguage())) {
                String currentLanguages = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
                String englishLanguages = new Locale("en").getLanguage();
                // The result of this comparison is not used
                currentLanguages.equals(englishLanguages);
            }

            // The animation resource must be set before the composition check below, since that
            // check reads the loaded composition.
            splashAnimationView.setAnimation(R.raw.splash_vintage);

            // Render in software once the composition is loaded
            LottieOnCompositionLoadedListener compositionListener = new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition f) {
                    splashAnimationView.setRenderMode(RenderMode.SOFTWARE);
                }
            };
            // When the composition is already loaded the listener runs at once; it is also added
            // to the list, so it can run again for later loads.
            LottieComposition composition = splashAnimationView.composition;
            if (composition != null) {
                compositionListener.onCompositionLoaded(composition);
            }
            splashAnimationView.lottieOnCompositionLoadedListeners.add(compositionListener);
            splashAnimationView.playAnimation();

            // The parsed color becomes a color filter for the layer "round_spalsh" and every layer
            // under it, since "**" matches any depth.
            int layerColor = Color.parseColor("#50e3c2");
            splashAnimationView.lottieDrawable.addValueCallback(new KeyPath(new String[]{"round_spalsh", "**"}), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(new SimpleColorFilter(layerColor)));

            // The listener is added straight to the drawable's animator, so its callbacks follow
            // that animator's start and end.
            splashAnimationView.lottieDrawable.animator.listeners.add(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // attachActivity gets the base context here, not the activity itself.
                    AdManager.getInstance().attachActivity(getBaseContext());
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Both branches open CameraActivity and finish. When isOnline is true,
                    // that happens only inside the callback passed to runAfterAd, so it waits until that
                    // callback runs.
                    if (ConnectionUtils.isOnline(getBaseContext())) {

                        AdManager.getInstance().runAfterAd(() -> {
                            // replace with your Main Activity
                            startActivity(new Intent(getApplicationContext(), CameraActivity.class));
                            finishActivity(SplashActivity.this);
                        });
                    } else {
                        // replace with your Main Activity
                        startActivity(new Intent(getApplicationContext(), CameraActivity.class));
                        finishActivity(SplashActivity.this);
                    }
                }

                // Cancel and repeat do nothing, so only onAnimationEnd moves on to the camera
                // screen.
                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }
}
