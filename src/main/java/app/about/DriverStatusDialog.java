/*
 * Shows a full-width dialog where a driver switches between on-duty and off-duty, and stores the
 * choice through the session manager. onCreateView builds the session store, picks the first
 * stored company, styles the dialog window and then wires the views. That order matters because
 * view binding reads both the session store and the company. Each toggle change updates the status
 * label, saves the new value and, when BaseFragment holds a duty listener, creates a
 * DutyStatusSender with it. The save card repeats that save before dismissing, and the cancel
 * image only dismisses. Errors are printed and swallowed, not passed on.
 */
package app.about;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseFragment;
import com.bellevan.app.models.Company;
import com.warehouse.ksa.R;
import data.OrderRepository;
import session.SessionManager;
import utils.Translator;

import java.util.List;

public class DriverStatusDialog extends DialogFragment {

    private TextView driverInfoView;
    private TextView driverHeadView;
    private ToggleButton dutyToggle;
    private Company company;
    private OrderRepository companyStore;
    private SessionManager dutyStore;
    private CardView saveCard;
    private CardView cancelCard;
    private ImageView cancelImage;
    /**
     * Mirrors the toggle. It is set from the stored status during binding and by every toggle
     * change, and the save card reads it.
     */
    private boolean onDuty = false;
    /**
     * Language stored in the session, read once during binding. The toggle labels compare it with
     * Translator's current language.
     */
    private String language = "";

    private void applyPrimaryColor(TextView view) {
        // An absent company, an empty colour or one that Color.parseColor rejects keeps the
        // layout's text colour.
        if (company != null && company.getColorPrimary().length() > 0) {
            try {
                view.setTextColor(Color.parseColor(company.getColorPrimary()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the heading with the translated title only when the session has a language and it
     * matches Translator's current one, ignoring case, as with "ar" and "AR". Otherwise the
     * layout's heading stays.
     */
    private void updateHeadTitle() {
        String savedLanguage = dutyStore.getLanguage(getActivity());
        if (!savedLanguage.isEmpty() && Translator.getLanguage().equalsIgnoreCase(savedLanguage)) {
            driverHeadView.setText(Translator.translate("Duty Status!"));
        }
    }

    /**
     * Only the first company from the repository is used for styling. A null or empty list leaves
     * company null, which applyPrimaryColor treats as having no colour.
     */
    private void loadCompany() {
        companyStore = new OrderRepository();
        List<Company> companies = companyStore.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Runs from onCreateView, before the dialog's content is set, because Window.requestFeature
     * throws once content exists. Any failure, including a missing dialog, is printed and the
     * window keeps its defaults.
     */
    private void configureDialogWindow() {
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, so the dialog spans
            // the full width and is as tall as its content.
            attributes.width = -1;
            attributes.height = -2;
            attributes.softInputMode = 5;
            getDialog().getWindow().setAttributes(attributes);
            // Back presses and outside touches cannot close the dialog, so only the save card or
            // the cancel image dismiss it.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View view) {
        try {
            driverInfoView = view.findViewById(R.id.tv_info_driver);
            driverHeadView = view.findViewById(R.id.tv_info_driver_head);
            dutyToggle = view.findViewById(R.id.toggle_duty);
            saveCard = view.findViewById(R.id.cvSave);
            cancelCard = view.findViewById(R.id.cvCancel);
            cancelImage = view.findViewById(R.id.img_cancel);

            // Cached here, so a language change while the dialog is open does not alter its
            // labels.
            language = dutyStore.getLanguage(getActivity());
            dutyToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        if (language.equalsIgnoreCase("ar") && Translator.getLanguage().equalsIgnoreCase("ar")) {
                            driverInfoView.setText(Translator.translate("On Duty"));
                        } else {
                            driverInfoView.setText("On Duty.");
                        }
                        driverInfoView.setTextColor(getResources().getColor(R.color.bg_color));
                        onDuty = true;
                        try {
                            dutyStore.setOnDuty(getContext(), onDuty);
                            if (BaseFragment.dutyListener != null) {
                                new DutyStatusSender(getContext(), BaseFragment.dutyListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (language.equalsIgnoreCase("ar") && Translator.getLanguage().equalsIgnoreCase("ar")) {
                            driverInfoView.setText(Translator.translate("Off Duty"));
                        } else {
                            driverInfoView.setText("Off Duty.");
                        }
                        driverInfoView.setTextColor(getResources().getColor(R.color.reject));
                        onDuty = false;
                        try {
                            dutyStore.setOnDuty(getContext(), onDuty);
                            if (BaseFragment.dutyListener != null) {
                                new DutyStatusSender(getContext(), BaseFragment.dutyListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // The listener is attached above, so the setChecked calls below fire it whenever the
            // stored value differs from the layout's initial toggle state. That saves the same
            // value again and creates a sender.
            if (dutyStore.isOnDuty(getContext())) {
                if (language.equalsIgnoreCase("ar") && Translator.getLanguage().equalsIgnoreCase("ar")) {
                    driverInfoView.setText(Translator.translate("On Duty"));
                } else {
                    driverInfoView.setText("On Duty.");
                }
                driverInfoView.setTextColor(getResources().getColor(R.color.bg_color));
                dutyToggle.setChecked(true);
                onDuty = true;
            } else {
                if (language.equalsIgnoreCase("ar") && Translator.getLanguage().equalsIgnoreCase("ar")) {
                    driverInfoView.setText(Translator.translate("Off Duty"));
                } else {
                    driverInfoView.setText("Off Duty.");
                }
                driverInfoView.setTextColor(getResources().getColor(R.color.reject));
                dutyToggle.setChecked(false);
                onDuty = false;
            }

            saveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dutyStore.setOnDuty(getContext(), onDuty);
                        if (BaseFragment.dutyListener != null) {
                            new DutyStatusSender(getContext(), BaseFragment.dutyListener);
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Runs last, after loadCompany has set company in onCreateView.
            applyPrimaryColor(driverHeadView);
            updateHeadTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = null;
        try {
            // Created before binding, because bindViews and updateHeadTitle read the language and
            // duty status from it.
            dutyStore = new SessionManager(layoutInflater.getContext());
            view = layoutInflater.inflate(R.layout.driver_status, viewGroup, false);

            loadCompany();
            configureDialogWindow();
            bindViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when inflation throws, since the exception is only printed.
        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        try {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, str);
            beginTransaction.commit();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
