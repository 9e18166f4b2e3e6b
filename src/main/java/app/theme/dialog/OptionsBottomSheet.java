/*
 * Inflates the options sheet layout, checks that every expected view exists, and keeps those views
 * in a ContentBinding. onViewCreated then uses that binding to attach the row click listeners. The
 * sheet takes its PasswordActions listener at construction, and each row's click listener reaches
 * it through the sheet's public field. onCreateView must run before onViewCreated, because the
 * wiring reads this.binding and leaves rows unwired while it is null.
 */
package app.theme.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.password.binding.ContentBinding;
import app.password.listener.PasswordActions;
import com.mivivan.passwordgenerator.R;

/**
 * Bottom sheet whose three option rows each notify the PasswordActions listener and then dismiss the sheet.
 */
public final class OptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set only by onCreateView once all nine looked-up views are found, and null before that.
     */
    public ContentBinding binding;
    /**
     * Read directly by the row click listeners, which call its onTheme, onRateApp or onShareApp.
     */
    public final PasswordActions listener;

    public OptionsBottomSheet(PasswordActions listener) {
        super();
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view itself is returned and later cast to
        // NestedScrollView for the binding.
        View view = inflater.inflate(R.layout.options_bottom_sheet, container, false);
        // id always holds the ID of the lookup in progress, so a failure at any nesting level
        // reports that exact view in the exception below.
        int id = R.id.options__img__rate_app;
        ImageView rateAppImage = view.findViewById(R.id.options__img__rate_app);
        if (rateAppImage != null) {
            id = R.id.options__img__share_app;
            ImageView shareAppImage = view.findViewById(id);
            if (shareAppImage != null) {
                id = R.id.options__img__theme;
                ImageView themeImage = view.findViewById(id);
                if (themeImage != null) {
                    id = R.id.options__label__rate_app;
                    TextView rateAppLabel = view.findViewById(id);
                    if (rateAppLabel != null) {
                        id = R.id.options__label__share_app;
                        TextView shareAppLabel = view.findViewById(id);
                        if (shareAppLabel != null) {
                            id = R.id.options__label__theme;
                            TextView themeLabel = view.findViewById(id);
                            if (themeLabel != null) {
                                id = R.id.options__label__title;
                                TextView titleLabel = view.findViewById(id);
                                if (titleLabel != null) {
                                    id = R.id.options__view__first_separator;
                                    View firstSeparator = view.findViewById(id);
                                    if (firstSeparator != null) {
                                        id = R.id.options__view__second_separator;
                                        View secondSeparator = view.findViewById(id);
                                        if (secondSeparator != null) {
                                            // The root view is cast to NestedScrollView, so the
                                            // layout's root must be one or this line throws
                                            // ClassCastException.
                                            this.binding = new ContentBinding((NestedScrollView) view, rateAppImage, shareAppImage, themeImage, rateAppLabel, shareAppLabel, themeLabel, titleLabel, firstSeparator, secondSeparator);
                                            // binding was just assigned a new object, so this
                                            // always returns the root view.
                                            return binding == null ? null : (NestedScrollView) view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the first separator is
        // missing, id holds options__view__first_separator and its full resource name goes into
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //1st item
        ContentBinding binding = this.binding;
        // Each block rereads this.binding and skips wiring if onCreateView has not set it or the view is
        // null.
        if (binding != null) {
            TextView themeLabel = binding.themeLabel;
            if (themeLabel != null) {
                // A click on themeLabel ends in listener.onTheme through RateAppClickListener,
                // which then dismisses the sheet.
                themeLabel.setOnClickListener(new RateAppClickListener(this));
            }
        }
        //2nd item
        ContentBinding binding2 = this.binding;
        if (binding2 != null) {
            TextView rateAppLabel = binding2.rateAppLabel;
            if (rateAppLabel != null) {
                // A click on rateAppLabel ends in listener.onRateApp through
                // ShareAppClickListener.
                rateAppLabel.setOnClickListener(new ShareAppClickListener(this));
            }
        }
        //3rd item
        ContentBinding binding3 = this.binding;
        if (binding3 != null) {
            TextView shareAppLabel = binding3.shareAppLabel;
            if (shareAppLabel != null) {
                // A click on shareAppLabel ends in listener.onShareApp through ThemeClickListener.
                shareAppLabel.setOnClickListener(new ThemeClickListener(this));
            }
        }
    }
}
