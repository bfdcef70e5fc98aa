/*
 * Shows an about dialog with a fixed version text and code, the stored user's name, salesman name,
 * email and mobile number, and a cancel label that closes it. onCreateView drives the whole flow:
 * it creates the session helper, inflates the layout, loads the first company, styles the window,
 * then binds the views. Binding colours each text with the company's primary colour and then
 * translates the labels, so the company and session helper must exist before binding runs. Each
 * stage catches its own exceptions and only prints them, so a failure leaves the dialog partly
 * filled rather than closing it.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import data.OrderRepository;
import session.SessionManager;
import utils.Translator;

import java.util.List;

public class AboutDialog extends DialogFragment {

    private OrderRepository customerStore;
    /**
     * First company returned by the repository, or null when it returns null or an empty list;
     * null leaves every text in its layout colour.
     */
    private Company customer;
    private SessionManager versionChecker;

    private TextView password;
    private TextView database;
    private TextView driver;
    private TextView salesman;
    private TextView version;
    private TextView passwordLabel;
    private TextView databaseLabel;
    private TextView driverLabel;
    private TextView salesmanLabel;
    private TextView emailLabel;
    private TextView emailValue;
    private TextView cancelLabel;

    private void loadCompany() {
        customerStore = new OrderRepository();
        List<Company> cs = customerStore.getCompanies();
        if (cs != null) {
            if (cs.size() > 0) {
                customer = cs.get(0);
            }
        }
    }

    private void styleWindow() {
        try {
            // Runs inside onCreateView, before the dialog receives its content, because
            // requestFeature is only accepted before content is set.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getDialog().getWindow().setAttributes(windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View v) {
        // One try block covers every step, so an exception part way, such as a missing view id,
        // skips the remaining texts, the cancel listener, the colouring and the translation.
        try {
            passwordLabel = (TextView) v.findViewById(R.id.tv_info_code);
            databaseLabel = (TextView) v.findViewById(R.id.tv_info_driver);
            driverLabel = (TextView) v.findViewById(R.id.tv_info_saleman);
            salesmanLabel = (TextView) v.findViewById(R.id.tv_info_email);
            emailLabel = (TextView) v.findViewById(R.id.tv_contact_no);
            cancelLabel = (TextView) v.findViewById(R.id.tv_info_report_cancel);
            version = (TextView) v.findViewById(R.id.tv_version);
            password = (TextView) v.findViewById(R.id.tv_info_code_value);
            database = (TextView) v.findViewById(R.id.tv_info_driver_value);
            driver = (TextView) v.findViewById(R.id.tv_info_saleman_value);
            salesman = (TextView) v.findViewById(R.id.tv_info_email_value);
            emailValue = (TextView) v.findViewById(R.id.tv_contact_no_value);

            // The user object stored under this preference key fills the value views; when none is
            // stored they keep the layout's text.
            User u = PreferencesManager.getObject("user_pref", User.class);

            version.setText("KSA_DROP_V2");
            password.setText(String.valueOf(2));
            if (u != null) {
                database.setText(u.getName());
                driver.setText(u.getSalesmanName());
                salesman.setText(u.getEmail());
                emailValue.setText(u.getMobileNumber());
            }

            // A click dismisses the dialog; if dismiss throws, the error is printed and the dialog
            // stays open.
            v.findViewById(R.id.tv_info_report_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            // Labels and values alike get the company colour, but cancelLabel is left in its
            // layout colour.
            applyPrimaryColor(passwordLabel);
            applyPrimaryColor(databaseLabel);
            applyPrimaryColor(driverLabel);
            applyPrimaryColor(salesmanLabel);
            applyPrimaryColor(emailLabel);
            applyPrimaryColor(version);
            applyPrimaryColor(password);
            applyPrimaryColor(database);
            applyPrimaryColor(driver);
            applyPrimaryColor(salesman);
            applyPrimaryColor(emailValue);

            translateLabels();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPrimaryColor(TextView tv) {
        if (customer != null) {
            // A missing or empty colour keeps the layout's text colour, and so does a value that
            // Color.parseColor rejects.
            String colorPrimary = customer.getColorPrimary();
            if (colorPrimary != null && colorPrimary.length() > 0) {
                try {
                    tv.setTextColor(Color.parseColor(colorPrimary));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Labels are only translated when the stored language matches the translator's language.
    private void translateLabels() {
        // Case is ignored, so a stored "AR" matches a translator language of "ar"; an empty stored
        // language skips the comparison entirely.
        String locale = versionChecker.getLanguage(getActivity());
        if (!locale.isEmpty()) {
            if (Translator.getLanguage().equalsIgnoreCase(locale)) {
                passwordLabel.setText(Translator.translate("Version Code") + " : ");
                databaseLabel.setText(Translator.translate("Driver") + " : ");
                driverLabel.setText(Translator.translate("Salesman") + " : ");
                salesmanLabel.setText(Translator.translate("Email") + " : ");
                emailLabel.setText(Translator.translate("Contact #") + " : ");
                cancelLabel.setText(Translator.translate("Cancel"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If creating the session helper or inflating throws, v stays null and null is returned as
        // the dialog's view.
        View v = null;
        try {
            // Created first because translateLabels, reached through bindViews, reads the stored
            // language from it.
            versionChecker = new SessionManager(getActivity());
            v = inflater.inflate(R.layout.about_and_log, container, false);
            loadCompany();
            styleWindow();
            bindViews(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commit throws IllegalStateException when called after the host has saved its state;
            // that case is only logged and the dialog is not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
