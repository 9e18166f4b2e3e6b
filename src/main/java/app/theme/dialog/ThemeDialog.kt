/*
 * Shows a dialog where the user picks a day, night or system-following theme and stores the choice
 * in shared preferences. onCreateView inflates the layout, checks that every required view exists
 * and wraps them in an OptionsBinding. onViewCreated loads the prefs, checks the radio button
 * matching the stored "theme_mode" and attaches the click listeners. Each theme listener first
 * recreates the activity if the choice differs from the stored one, then saves it, applies it
 * through AppCompatDelegate and dismisses. onStart sizes the window to the screen width minus 150
 * pixels, measuring the screen differently for each API level.
 */
package app.theme.dialog

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import androidx.window.layout.WindowMetricsCalculator

import app.password.binding.OptionsBinding

import com.mivivan.passwordgenerator.R

class ThemeDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var binding: OptionsBinding? = null
    /**
     * Null until onViewCreated runs; while null, every prefs call here is skipped through the safe
     * calls.
     */
    var prefs: SharedPreferences? = null

    /**
     * recreateIfModeChanged must run before saveThemeMode, because it compares against the stored
     * value; in the other order the two would always match and the activity would never be
     * recreated.
     */
    private inner class NightModeAutoClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            recreateIfModeChanged("night_mode_auto")
            saveThemeMode("night_mode_auto", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    private inner class NightModeYesClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            recreateIfModeChanged("night_mode_yes")
            saveThemeMode("night_mode_yes", AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    private inner class NightModeNoClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            recreateIfModeChanged("night_mode_no")
            saveThemeMode("night_mode_no", AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * apply() writes asynchronously; if prefs is null nothing is stored, yet the night mode is
     * still applied and the dialog still closes.
     */
    fun saveThemeMode(mode: String, delegateMode: Int) {
        val editor = prefs?.edit()
        editor?.putString("theme_mode", mode)
        editor?.apply()

        // Sets the default night mode for the whole process, not only for this dialog's activity.
        AppCompatDelegate.setDefaultNightMode(delegateMode)
        dismiss()
    }

    private inner class CloseClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val win = dialog?.window
        if (win != null) {
            win.requestFeature(STYLE_NO_TITLE)
            // The transparent decor background lets the layout's own background show instead of
            // the default dialog frame.
            win.decorView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.dialog_theme, container, false)
        // Looks up every view of the layout; the id of the first missing one is reported
        var missingId = R.id.dialog_policy__label__close_dialog
        val closeText = view.findViewById<AppCompatTextView>(R.id.dialog_policy__label__close_dialog)
        if (closeText != null) {
            missingId = R.id.dialog_policy__label__title
            val titleLabel = view.findViewById<AppCompatTextView>(R.id.dialog_policy__label__title)
            if (titleLabel != null) {
                missingId = R.id.dialog_theme__radio_button__auto
                val autoButton = view.findViewById<RadioButton>(R.id.dialog_theme__radio_button__auto)
                if (autoButton != null) {
                    missingId = R.id.dialog_theme__radio_button__day
                    val dayButton = view.findViewById<RadioButton>(R.id.dialog_theme__radio_button__day)
                    if (dayButton != null) {
                        missingId = R.id.dialog_theme__radio_button__night
                        val nightButton = view.findViewById<RadioButton>(R.id.dialog_theme__radio_button__night)
                        if (nightButton != null) {
                            missingId = R.id.dialog_theme__radio_group__main
                            val radioGroup = view.findViewById<RadioGroup>(R.id.dialog_theme__radio_group__main)
                            if (radioGroup != null) {
                                // The layout root must be a ConstraintLayout, otherwise this cast
                                // throws ClassCastException.
                                val root = view as ConstraintLayout
                                binding = OptionsBinding(
                                    root, closeText, titleLabel,
                                    autoButton, dayButton, nightButton, radioGroup
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if dayButton is null, missingId still
        // holds the day button id set just before that lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the views, which outlive nothing once the
        // view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The changed attributes take effect only when assigned back to the window; setLayout
        // below later overrides the width when an activity is attached.
        window?.attributes = attr

        val activity = activity
        if (activity != null && window != null) {
            val windowMetricsCalculator = WindowMetricsCalculator.getOrCreate()
            var screenRect: Rect
            // From API 30 the activity's current window metrics give the bounds directly.
            if (SDK_INT >= VERSION_CODES.R) {
                screenRect = activity.windowManager.currentWindowMetrics.bounds
            } else if (SDK_INT >= VERSION_CODES.Q) {
                val configuration = activity.resources.configuration
                try {
                    // Reads a non-public field and method by reflection; any failure is logged and
                    // the width is taken from windowMetricsCalculator instead.
                    val windowConfiguration = Configuration::class.java.getDeclaredField("windowConfiguration")
                    windowConfiguration.isAccessible = true
                    val windowConfigurationObject = windowConfiguration[configuration]
                    val getBoundsMethod =
                        windowConfigurationObject.javaClass.getDeclaredMethod("getBounds")
                    screenRect = Rect(getBoundsMethod.invoke(windowConfigurationObject) as Rect)
                } catch (e: ReflectiveOperationException) {
                    Log.w("WindowMetricsCalculator", e)
                    screenRect = windowMetricsCalculator.computeCurrentWindowMetrics(activity).bounds
                }
            } else if (SDK_INT >= VERSION_CODES.P) {
                // From API 28 the bounds come from the window library's calculator.
                screenRect = windowMetricsCalculator.computeCurrentWindowMetrics(activity).bounds
            } else if (SDK_INT >= VERSION_CODES.N) {
                // On API 24 to 27 getRectSize returns the area without system decorations, so the
                // navigation bar is missing from it.
                val windowManager = activity.windowManager
                var display = windowManager.defaultDisplay
                screenRect = Rect()
                display.getRectSize(screenRect)
                // Outside multi-window mode, add the navigation bar back when it explains the gap to the real size
                if (!activity.isInMultiWindowMode) {
                    val realDisplaySize = Point()
                    display.getRealSize(realDisplaySize)
                    val navBarId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    // getIdentifier returns 0 when the resource does not exist, and then nothing
                    // is added back.
                    val navBarSize = if (navBarId > 0) activity.resources.getDimensionPixelSize(navBarId) else 0
                    val bottom = screenRect.bottom + navBarSize
                    // Example: a rect bottom of 1794 plus a 126-pixel bar equals a real height of
                    // 1920, so the bottom grows to 1920; otherwise the bar is tried on the right
                    // edge, as in landscape.
                    if (bottom == realDisplaySize.y) {
                        screenRect.bottom = bottom
                    } else {
                        val right = screenRect.right + navBarSize
                        if (right == realDisplaySize.x) {
                            screenRect.right = right
                        }
                    }
                }
            } else {
                var display = activity.windowManager.defaultDisplay
                val realDisplaySize = Point()
                display.getRealSize(realDisplaySize)
                screenRect = Rect()
                // A zero real size in either dimension falls back to getRectSize.
                if (realDisplaySize.x != 0 && realDisplaySize.y != 0) {
                    screenRect.right = realDisplaySize.x
                    screenRect.bottom = realDisplaySize.y
                } else {
                    display.getRectSize(screenRect)
                }
            }
            // Copying the rect does not change its width; for a 1080-pixel-wide screen the dialog
            // becomes 930 pixels wide, and a screen narrower than 150 pixels would give a negative
            // width.
            val width = Rect(screenRect.left, screenRect.top, screenRect.right, screenRect.bottom).width() - 150
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the private "app_settings_prefs" file, the same one saveThemeMode later writes to.
        prefs = context?.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE)
        // Missing, empty or unrecognised values all check the auto button.
        val theme = prefs?.getString("theme_mode", "") ?: ""
        // A local copy allows the smart cast below, since binding is a mutable property.
        val themeButtonBinding = binding

        if (themeButtonBinding != null) {
            when (theme) {
                "night_mode_auto" -> themeButtonBinding.autoButton.isChecked = true
                "night_mode_no" -> themeButtonBinding.dayButton.isChecked = true
                "night_mode_yes" -> themeButtonBinding.nightButton.isChecked = true
                else -> themeButtonBinding.autoButton.isChecked = true
            }
        }

        themeButtonBinding?.autoButton?.setOnClickListener(NightModeAutoClickListener())
        // The day button stores "night_mode_no" with MODE_NIGHT_NO, and the night button stores
        // "night_mode_yes" with MODE_NIGHT_YES.
        themeButtonBinding?.dayButton?.setOnClickListener(NightModeNoClickListener())
        themeButtonBinding?.nightButton?.setOnClickListener(NightModeYesClickListener())
        // Tapping closeLabel only dismisses; the theme and preferences are left unchanged.
        themeButtonBinding?.closeLabel?.setOnClickListener(CloseClickListener())
    }

    /**
     * Recreation happens whenever the stored string differs from current, including when nothing
     * is stored yet; choosing auto on a fresh install recreates the activity even though auto was
     * already shown as checked.
     */
    fun recreateIfModeChanged(current: String) {
        val saved = prefs?.getString("theme_mode", "")
        // With prefs null, saved is null, which never equals current, so the activity is
        // recreated.
        if (saved != current) activity?.recreate()
    }

    companion object { const val DEFAULT_INDEX = 0 }
}
