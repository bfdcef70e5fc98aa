/*
 * Wraps the views of the R.layout.activity_paytabs form: text inputs, their TextInputLayout
 * wrappers, checkboxes, spinners, buttons and two text views, all held in final fields. A caller
 * gets an instance from inflate, which inflates the layout and hands its root to bind, or calls
 * bind directly on a root view it already has. bind reads every child by its R.id in a fixed order
 * and stops at the first null. It then either builds the object through the private constructor or
 * throws an exception that names that id. Once built, the object only holds references; it adds no
 * listeners and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.warehouse.ksa.R;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Instances come only from bind, because the constructor is private and inflate goes through bind.
 * Every field is final and filled once, so a binding always matches the one root view it was built
 * from. Inflating or binding again gives a new, separate object.
 */
public final class PaytabsActivityBinding {
  /**
   * Kept private and returned by getRoot. It is typed ScrollView because bind casts the root it
   * receives to ScrollView before building the object, so a root of any other type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText amount;

  /**
   * The apm-prefixed checkbox fields come from ids that start with apm_ in the layout. Their order
   * here, in the constructor and in bind is alphabetical by field name, and the three lists must
   * stay in step when one is added or removed.
   */
  @NonNull
  public final MaterialCheckBox apmFawry;

  @NonNull
  public final MaterialCheckBox apmGooglePay;

  @NonNull
  public final MaterialCheckBox apmKnet;

  @NonNull
  public final MaterialCheckBox apmKnetDebit;

  @NonNull
  public final MaterialCheckBox apmMada;

  @NonNull
  public final MaterialCheckBox apmMeezaQr;

  @NonNull
  public final MaterialCheckBox apmOmannet;

  /**
   * Unlike the apm checkboxes around it, this field is a Button; it sits here only because of the
   * alphabetical order of the names. Its lookup in bind casts to Button, so a checkbox at
   * R.id.apm_pay would throw ClassCastException.
   */
  @NonNull
  public final Button apmPay;

  @NonNull
  public final MaterialCheckBox apmRupay;

  @NonNull
  public final MaterialCheckBox apmSadad;

  @NonNull
  public final MaterialCheckBox apmStcPay;

  @NonNull
  public final MaterialCheckBox apmUnionpay;

  @NonNull
  public final MaterialCheckBox apmValu;

  /**
   * The billing text fields and their inputLayout wrappers further down are separate views from
   * the shipping and address fields, each with its own R.id. Reading one group does not touch the
   * other.
   */
  @NonNull
  public final TextInputEditText billingEmail;

  @NonNull
  public final TextInputEditText billingName;

  @NonNull
  public final TextInputEditText billingPhone;

  @NonNull
  public final TextInputEditText cartDesc;

  @NonNull
  public final TextInputEditText cartId;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputEditText cityBilling;

  /**
   * A plain TextInputEditText like the others. bind finds it under R.id.client_key, so renaming
   * the field does not require renaming the id, but renaming the id does require changing bind.
   */
  @NonNull
  public final TextInputEditText clientKey;

  @NonNull
  public final MaterialCheckBox completeBillingInfo;

  /**
   * The field name has no double underscore, but bind reads it from R.id.complete__shipping_info,
   * which does. A layout id changed to the single-underscore form would no longer compile against
   * this file.
   */
  @NonNull
  public final MaterialCheckBox completeShippingInfo;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextInputEditText countryBilling;

  /**
   * One of four MaterialSpinner fields, with language, regions and tokeniseType. They all come
   * from the fr.ganfra.materialspinner library, so the layout must declare that same class at
   * these ids for the casts in bind to succeed.
   */
  @NonNull
  public final MaterialSpinner currency;

  @NonNull
  public final MaterialCheckBox forceShippingValidation;

  /**
   * The inputLayout-prefixed fields are TextInputLayout views, each bound by its own input_layout_
   * id. bind checks them in the same alphabetical run as the fields, so a missing wrapper is
   * reported even when its text field exists.
   */
  @NonNull
  public final TextInputLayout inputLayoutAmount;

  @NonNull
  public final TextInputLayout inputLayoutBillingEmail;

  @NonNull
  public final TextInputLayout inputLayoutBillingName;

  @NonNull
  public final TextInputLayout inputLayoutBillingPhone;

  @NonNull
  public final TextInputLayout inputLayoutCartDesc;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutCityBilling;

  @NonNull
  public final TextInputLayout inputLayoutClientSecret;

  @NonNull
  public final TextInputLayout inputLayoutCountry;

  @NonNull
  public final TextInputLayout inputLayoutCountryBilling;

  @NonNull
  public final TextInputLayout inputLayoutMerchantCountry;

  @NonNull
  public final TextInputLayout inputLayoutMid;

  @NonNull
  public final TextInputLayout inputLayoutPostalCode;

  @NonNull
  public final TextInputLayout inputLayoutPostalCodeBilling;

  @NonNull
  public final TextInputLayout inputLayoutSecret;

  @NonNull
  public final TextInputLayout inputLayoutShippingEmail;

  @NonNull
  public final TextInputLayout inputLayoutShippingName;

  @NonNull
  public final TextInputLayout inputLayoutShippingPhone;

  @NonNull
  public final TextInputLayout inputLayoutState;

  @NonNull
  public final TextInputLayout inputLayoutStateBilling;

  @NonNull
  public final TextInputLayout inputLayoutStreet;

  @NonNull
  public final TextInputLayout inputLayoutStreetBilling;

  @NonNull
  public final MaterialSpinner language;

  /**
   * The only LinearLayout field, read from R.id.layout_parent. It is a separate child from the
   * ScrollView root held in rootView.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextInputEditText merchantCountry;

  @NonNull
  public final TextInputEditText mid;

  /**
   * One of three Button fields, together with apmPay and samPay. Each is bound by its own id and
   * cast to Button in bind.
   */
  @NonNull
  public final Button pay;

  @NonNull
  public final TextInputEditText postalCode;

  @NonNull
  public final TextInputEditText postalCodeBilling;

  @NonNull
  public final TextInputEditText productName;

  @NonNull
  public final MaterialSpinner regions;

  @NonNull
  public final Button samPay;

  /**
   * screenDensity and version are the only plain TextView fields. A subclass of TextView at either
   * id still passes the cast in bind.
   */
  @NonNull
  public final TextView screenDensity;

  @NonNull
  public final TextInputEditText serverKey;

  @NonNull
  public final TextInputEditText shippingEmail;

  @NonNull
  public final TextInputEditText shippingName;

  @NonNull
  public final TextInputEditText shippingPhone;

  @NonNull
  public final MaterialCheckBox showMerchantLogo;

  @NonNull
  public final TextInputEditText state;

  @NonNull
  public final TextInputEditText stateBilling;

  @NonNull
  public final TextInputEditText street;

  @NonNull
  public final TextInputEditText streetBilling;

  /**
   * The last of the four spinner fields. It is bound from R.id.tokeniseType, an id that keeps the
   * camel case of the field name and not the underscore style used by most other ids.
   */
  @NonNull
  public final MaterialSpinner tokeniseType;

  @NonNull
  public final MaterialCheckBox tokenization;

  @NonNull
  public final TextInputEditText transactionTitle;

  @NonNull
  public final TextView version;

  /**
   * The arguments are positional, and many share a type, such as dozens of TextInputEditText and
   * TextInputLayout parameters. Swapping two of the same type in bind's call would compile and
   * quietly cross-wire fields, so this order must match the call in bind exactly.
   */
  private PaytabsActivityBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText amount,
      @NonNull MaterialCheckBox apmFawry, @NonNull MaterialCheckBox apmGooglePay,
      @NonNull MaterialCheckBox apmKnet, @NonNull MaterialCheckBox apmKnetDebit,
      @NonNull MaterialCheckBox apmMada, @NonNull MaterialCheckBox apmMeezaQr,
      @NonNull MaterialCheckBox apmOmannet, @NonNull Button apmPay,
      @NonNull MaterialCheckBox apmRupay, @NonNull MaterialCheckBox apmSadad,
      @NonNull MaterialCheckBox apmStcPay, @NonNull MaterialCheckBox apmUnionpay,
      @NonNull MaterialCheckBox apmValu, @NonNull TextInputEditText billingEmail,
      @NonNull TextInputEditText billingName, @NonNull TextInputEditText billingPhone,
      @NonNull TextInputEditText cartDesc, @NonNull TextInputEditText cartId,
      @NonNull TextInputEditText city, @NonNull TextInputEditText cityBilling,
      @NonNull TextInputEditText clientKey, @NonNull MaterialCheckBox completeBillingInfo,
      @NonNull MaterialCheckBox completeShippingInfo, @NonNull TextInputEditText country,
      @NonNull TextInputEditText countryBilling, @NonNull MaterialSpinner currency,
      @NonNull MaterialCheckBox forceShippingValidation,
      @NonNull TextInputLayout inputLayoutAmount,
      @NonNull TextInputLayout inputLayoutBillingEmail,
      @NonNull TextInputLayout inputLayoutBillingName,
      @NonNull TextInputLayout inputLayoutBillingPhone,
      @NonNull TextInputLayout inputLayoutCartDesc, @NonNull TextInputLayout inputLayoutCity,
      @NonNull TextInputLayout inputLayoutCityBilling,
      @NonNull TextInputLayout inputLayoutClientSecret,
      @NonNull TextInputLayout inputLayoutCountry,
      @NonNull TextInputLayout inputLayoutCountryBilling,
      @NonNull TextInputLayout inputLayoutMerchantCountry, @NonNull TextInputLayout inputLayoutMid,
      @NonNull TextInputLayout inputLayoutPostalCode,
      @NonNull TextInputLayout inputLayoutPostalCodeBilling,
      @NonNull TextInputLayout inputLayoutSecret,
      @NonNull TextInputLayout inputLayoutShippingEmail,
      @NonNull TextInputLayout inputLayoutShippingName,
      @NonNull TextInputLayout inputLayoutShippingPhone,
      @NonNull TextInputLayout inputLayoutState, @NonNull TextInputLayout inputLayoutStateBilling,
      @NonNull TextInputLayout inputLayoutStreet, @NonNull TextInputLayout inputLayoutStreetBilling,
      @NonNull MaterialSpinner language, @NonNull LinearLayout layoutParent,
      @NonNull TextInputEditText merchantCountry, @NonNull TextInputEditText mid,
      @NonNull Button pay, @NonNull TextInputEditText postalCode,
      @NonNull TextInputEditText postalCodeBilling, @NonNull TextInputEditText productName,
      @NonNull MaterialSpinner regions, @NonNull Button samPay, @NonNull TextView screenDensity,
      @NonNull TextInputEditText serverKey, @NonNull TextInputEditText shippingEmail,
      @NonNull TextInputEditText shippingName, @NonNull TextInputEditText shippingPhone,
      @NonNull MaterialCheckBox showMerchantLogo, @NonNull TextInputEditText state,
      @NonNull TextInputEditText stateBilling, @NonNull TextInputEditText street,
      @NonNull TextInputEditText streetBilling, @NonNull MaterialSpinner tokeniseType,
      @NonNull MaterialCheckBox tokenization, @NonNull TextInputEditText transactionTitle,
      @NonNull TextView version) {
    // The assignments only copy each argument to the field of the same name. Their order has no
    // effect, and nothing here checks for null; that rests on bind.
    this.rootView = rootView;
    this.amount = amount;
    this.apmFawry = apmFawry;
    this.apmGooglePay = apmGooglePay;
    this.apmKnet = apmKnet;
    this.apmKnetDebit = apmKnetDebit;
    this.apmMada = apmMada;
    this.apmMeezaQr = apmMeezaQr;
    this.apmOmannet = apmOmannet;
    this.apmPay = apmPay;
    this.apmRupay = apmRupay;
    this.apmSadad = apmSadad;
    this.apmStcPay = apmStcPay;
    this.apmUnionpay = apmUnionpay;
    this.apmValu = apmValu;
    this.billingEmail = billingEmail;
    this.billingName = billingName;
    this.billingPhone = billingPhone;
    this.cartDesc = cartDesc;
    this.cartId = cartId;
    this.city = city;
    this.cityBilling = cityBilling;
    this.clientKey = clientKey;
    this.completeBillingInfo = completeBillingInfo;
    this.completeShippingInfo = completeShippingInfo;
    this.country = country;
    this.countryBilling = countryBilling;
    this.currency = currency;
    this.forceShippingValidation = forceShippingValidation;
    this.inputLayoutAmount = inputLayoutAmount;
    this.inputLayoutBillingEmail = inputLayoutBillingEmail;
    this.inputLayoutBillingName = inputLayoutBillingName;
    this.inputLayoutBillingPhone = inputLayoutBillingPhone;
    this.inputLayoutCartDesc = inputLayoutCartDesc;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutCityBilling = inputLayoutCityBilling;
    this.inputLayoutClientSecret = inputLayoutClientSecret;
    this.inputLayoutCountry = inputLayoutCountry;
    this.inputLayoutCountryBilling = inputLayoutCountryBilling;
    this.inputLayoutMerchantCountry = inputLayoutMerchantCountry;
    this.inputLayoutMid = inputLayoutMid;
    this.inputLayoutPostalCode = inputLayoutPostalCode;
    this.inputLayoutPostalCodeBilling = inputLayoutPostalCodeBilling;
    this.inputLayoutSecret = inputLayoutSecret;
    this.inputLayoutShippingEmail = inputLayoutShippingEmail;
    this.inputLayoutShippingName = inputLayoutShippingName;
    this.inputLayoutShippingPhone = inputLayoutShippingPhone;
    this.inputLayoutState = inputLayoutState;
    this.inputLayoutStateBilling = inputLayoutStateBilling;
    this.inputLayoutStreet = inputLayoutStreet;
    this.inputLayoutStreetBilling = inputLayoutStreetBilling;
    this.language = language;
    this.layoutParent = layoutParent;
    this.merchantCountry = merchantCountry;
    this.mid = mid;
    this.pay = pay;
    this.postalCode = postalCode;
    this.postalCodeBilling = postalCodeBilling;
    this.productName = productName;
    this.regions = regions;
    this.samPay = samPay;
    this.screenDensity = screenDensity;
    this.serverKey = serverKey;
    this.shippingEmail = shippingEmail;
    this.shippingName = shippingName;
    this.shippingPhone = shippingPhone;
    this.showMerchantLogo = showMerchantLogo;
    this.state = state;
    this.stateBilling = stateBilling;
    this.street = street;
    this.streetBilling = streetBilling;
    this.tokeniseType = tokeniseType;
    this.tokenization = tokenization;
    this.transactionTitle = transactionTitle;
    this.version = version;
  }

  /**
   * Returns the ScrollView that bind received. It is typically passed to an activity's
   * setContentView or added to a container by the caller.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and attachToParent false. The inflated
   * root therefore gets no layout parameters from a parent and is not added anywhere.
   */
  @NonNull
  public static PaytabsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the result to parent, and binds it. parent may be null
   * only when attachToParent is false, because the attach step calls parent.addView.
   */
  @NonNull
  public static PaytabsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is what keeps the returned View the inflated root. With true,
    // LayoutInflater.inflate returns the parent instead, and bind would then cast the parent to
    // ScrollView. A non-null parent still lets the inflater create fitting layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_paytabs, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach, but
    // keeps root pointing at the layout's own top view. If attachToParent is true and parent is
    // null, addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The object is built from the new root whether or not it was attached. Any missing view
    // surfaces here as an exception, after the root may already have been added to parent.
    return bind(root);
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static PaytabsActivityBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress. It is set before each lookup so
    // that, when a check fails and control leaves the block, the code after it still knows which
    // id failed.
    int id;
    // A labeled block serves as a forward jump. Each break missingId skips the rest of the block,
    // including the return, and lands on the code that reports id. Normal flow ends inside the
    // block at the return and never reaches the throw.
    missingId: {
      id = R.id.amount;
      // The value q1.a.a returns for rootView and id is cast to the field's type before any null
      // check. A view of the wrong type at this id throws ClassCastException at once, while a null
      // result passes the cast and is caught on the next line.
      TextInputEditText amount = (TextInputEditText) q1.a.a(rootView, id);
      // A null result ends the lookups. Because the checks run in the listed order, only the first
      // missing id is reported; for example, if both amount and city were absent, the message
      // would name amount.
      if (amount == null) {
        break missingId;
      }

      id = R.id.apm_fawry;
      MaterialCheckBox apmFawry = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmFawry == null) {
        break missingId;
      }

      id = R.id.apm_google_pay;
      MaterialCheckBox apmGooglePay = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmGooglePay == null) {
        break missingId;
      }

      id = R.id.apm_knet;
      MaterialCheckBox apmKnet = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmKnet == null) {
        break missingId;
      }

      id = R.id.apm_knet_debit;
      MaterialCheckBox apmKnetDebit = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmKnetDebit == null) {
        break missingId;
      }

      id = R.id.apm_mada;
      MaterialCheckBox apmMada = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmMada == null) {
        break missingId;
      }

      id = R.id.apm_meeza_qr;
      MaterialCheckBox apmMeezaQr = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmMeezaQr == null) {
        break missingId;
      }

      id = R.id.apm_omannet;
      MaterialCheckBox apmOmannet = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmOmannet == null) {
        break missingId;
      }

      // The cast here is Button, matching the apmPay field. The lookup and null check otherwise
      // follow the same pattern as the checkbox lookups around it.
      id = R.id.apm_pay;
      Button apmPay = (Button) q1.a.a(rootView, id);
      if (apmPay == null) {
        break missingId;
      }

      id = R.id.apm_rupay;
      MaterialCheckBox apmRupay = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmRupay == null) {
        break missingId;
      }

      id = R.id.apm_sadad;
      MaterialCheckBox apmSadad = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmSadad == null) {
        break missingId;
      }

      id = R.id.apm_stcPay;
      MaterialCheckBox apmStcPay = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmStcPay == null) {
        break missingId;
      }

      id = R.id.apm_unionpay;
      MaterialCheckBox apmUnionpay = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmUnionpay == null) {
        break missingId;
      }

      id = R.id.apm_valu;
      MaterialCheckBox apmValu = (MaterialCheckBox) q1.a.a(rootView, id);
      if (apmValu == null) {
        break missingId;
      }

      id = R.id.billing_email;
      TextInputEditText billingEmail = (TextInputEditText) q1.a.a(rootView, id);
      if (billingEmail == null) {
        break missingId;
      }

      id = R.id.billing_name;
      TextInputEditText billingName = (TextInputEditText) q1.a.a(rootView, id);
      if (billingName == null) {
        break missingId;
      }

      id = R.id.billing_phone;
      TextInputEditText billingPhone = (TextInputEditText) q1.a.a(rootView, id);
      if (billingPhone == null) {
        break missingId;
      }

      id = R.id.cartDesc;
      TextInputEditText cartDesc = (TextInputEditText) q1.a.a(rootView, id);
      if (cartDesc == null) {
        break missingId;
      }

      id = R.id.cartId;
      TextInputEditText cartId = (TextInputEditText) q1.a.a(rootView, id);
      if (cartId == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputEditText city = (TextInputEditText) q1.a.a(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_billing;
      TextInputEditText cityBilling = (TextInputEditText) q1.a.a(rootView, id);
      if (cityBilling == null) {
        break missingId;
      }

      id = R.id.client_key;
      TextInputEditText clientKey = (TextInputEditText) q1.a.a(rootView, id);
      if (clientKey == null) {
        break missingId;
      }

      id = R.id.complete_billing_info;
      MaterialCheckBox completeBillingInfo = (MaterialCheckBox) q1.a.a(rootView, id);
      if (completeBillingInfo == null) {
        break missingId;
      }

      // The id keeps the double underscore of the layout, while the local variable and field use
      // camel case without it. A null here reports the double-underscore name in the exception
      // message.
      id = R.id.complete__shipping_info;
      MaterialCheckBox completeShippingInfo = (MaterialCheckBox) q1.a.a(rootView, id);
      if (completeShippingInfo == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText country = (TextInputEditText) q1.a.a(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_billing;
      TextInputEditText countryBilling = (TextInputEditText) q1.a.a(rootView, id);
      if (countryBilling == null) {
        break missingId;
      }

      // The first MaterialSpinner cast; the other three follow at language, regions and
      // tokeniseType. Each must be that exact library class or a subclass at its id, or the cast
      // throws before the null check.
      id = R.id.currency;
      MaterialSpinner currency = (MaterialSpinner) q1.a.a(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.force_shipping_validation;
      MaterialCheckBox forceShippingValidation = (MaterialCheckBox) q1.a.a(rootView, id);
      if (forceShippingValidation == null) {
        break missingId;
      }

      // The input_layout_ lookups form one unbroken run. A layout that drops any wrapper fails
      // here, even though the matching text field was already found above.
      id = R.id.input_layout_amount;
      TextInputLayout inputLayoutAmount = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutAmount == null) {
        break missingId;
      }

      id = R.id.input_layout_billing_email;
      TextInputLayout inputLayoutBillingEmail = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutBillingEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_billing_name;
      TextInputLayout inputLayoutBillingName = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutBillingName == null) {
        break missingId;
      }

      id = R.id.input_layout_billing_phone;
      TextInputLayout inputLayoutBillingPhone = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutBillingPhone == null) {
        break missingId;
      }

      id = R.id.input_layout_cart_desc;
      TextInputLayout inputLayoutCartDesc = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutCartDesc == null) {
        break missingId;
      }

      id = R.id.input_layout_city;
      TextInputLayout inputLayoutCity = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.input_layout_city_billing;
      TextInputLayout inputLayoutCityBilling = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutCityBilling == null) {
        break missingId;
      }

      id = R.id.input_layout_client_secret;
      TextInputLayout inputLayoutClientSecret = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutClientSecret == null) {
        break missingId;
      }

      id = R.id.input_layout_country;
      TextInputLayout inputLayoutCountry = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.input_layout_country_billing;
      TextInputLayout inputLayoutCountryBilling = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutCountryBilling == null) {
        break missingId;
      }

      id = R.id.input_layout_merchant_country;
      TextInputLayout inputLayoutMerchantCountry = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutMerchantCountry == null) {
        break missingId;
      }

      id = R.id.input_layout_mid;
      TextInputLayout inputLayoutMid = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutMid == null) {
        break missingId;
      }

      id = R.id.input_layout_postal_code;
      TextInputLayout inputLayoutPostalCode = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutPostalCode == null) {
        break missingId;
      }

      id = R.id.input_layout_postal_code_billing;
      TextInputLayout inputLayoutPostalCodeBilling = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutPostalCodeBilling == null) {
        break missingId;
      }

      id = R.id.input_layout_secret;
      TextInputLayout inputLayoutSecret = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutSecret == null) {
        break missingId;
      }

      id = R.id.input_layout_shipping_email;
      TextInputLayout inputLayoutShippingEmail = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutShippingEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_shipping_name;
      TextInputLayout inputLayoutShippingName = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutShippingName == null) {
        break missingId;
      }

      id = R.id.input_layout_shipping_phone;
      TextInputLayout inputLayoutShippingPhone = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutShippingPhone == null) {
        break missingId;
      }

      id = R.id.input_layout_state;
      TextInputLayout inputLayoutState = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutState == null) {
        break missingId;
      }

      id = R.id.input_layout_state_billing;
      TextInputLayout inputLayoutStateBilling = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutStateBilling == null) {
        break missingId;
      }

      id = R.id.input_layout_street;
      TextInputLayout inputLayoutStreet = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutStreet == null) {
        break missingId;
      }

      id = R.id.input_layout_street_billing;
      TextInputLayout inputLayoutStreetBilling = (TextInputLayout) q1.a.a(rootView, id);
      if (inputLayoutStreetBilling == null) {
        break missingId;
      }

      id = R.id.language;
      MaterialSpinner language = (MaterialSpinner) q1.a.a(rootView, id);
      if (language == null) {
        break missingId;
      }

      // The LinearLayout is read the same way as every other child and is not treated as a
      // container for later lookups; each of the remaining views is still read from rootView.
      id = R.id.layout_parent;
      LinearLayout layoutParent = (LinearLayout) q1.a.a(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.merchant_country;
      TextInputEditText merchantCountry = (TextInputEditText) q1.a.a(rootView, id);
      if (merchantCountry == null) {
        break missingId;
      }

      id = R.id.mid;
      TextInputEditText mid = (TextInputEditText) q1.a.a(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = (Button) q1.a.a(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.postal_code;
      TextInputEditText postalCode = (TextInputEditText) q1.a.a(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_code_billing;
      TextInputEditText postalCodeBilling = (TextInputEditText) q1.a.a(rootView, id);
      if (postalCodeBilling == null) {
        break missingId;
      }

      id = R.id.productName;
      TextInputEditText productName = (TextInputEditText) q1.a.a(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.regions;
      MaterialSpinner regions = (MaterialSpinner) q1.a.a(rootView, id);
      if (regions == null) {
        break missingId;
      }

      id = R.id.sam_pay;
      Button samPay = (Button) q1.a.a(rootView, id);
      if (samPay == null) {
        break missingId;
      }

      // A plain TextView cast; it accepts any TextView subclass placed at R.id.screen_density.
      id = R.id.screen_density;
      TextView screenDensity = (TextView) q1.a.a(rootView, id);
      if (screenDensity == null) {
        break missingId;
      }

      id = R.id.serverKey;
      TextInputEditText serverKey = (TextInputEditText) q1.a.a(rootView, id);
      if (serverKey == null) {
        break missingId;
      }

      id = R.id.shipping_email;
      TextInputEditText shippingEmail = (TextInputEditText) q1.a.a(rootView, id);
      if (shippingEmail == null) {
        break missingId;
      }

      id = R.id.shipping_name;
      TextInputEditText shippingName = (TextInputEditText) q1.a.a(rootView, id);
      if (shippingName == null) {
        break missingId;
      }

      id = R.id.shipping_phone;
      TextInputEditText shippingPhone = (TextInputEditText) q1.a.a(rootView, id);
      if (shippingPhone == null) {
        break missingId;
      }

      id = R.id.showMerchantLogo;
      MaterialCheckBox showMerchantLogo = (MaterialCheckBox) q1.a.a(rootView, id);
      if (showMerchantLogo == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputEditText state = (TextInputEditText) q1.a.a(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_billing;
      TextInputEditText stateBilling = (TextInputEditText) q1.a.a(rootView, id);
      if (stateBilling == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputEditText street = (TextInputEditText) q1.a.a(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.street_billing;
      TextInputEditText streetBilling = (TextInputEditText) q1.a.a(rootView, id);
      if (streetBilling == null) {
        break missingId;
      }

      id = R.id.tokeniseType;
      MaterialSpinner tokeniseType = (MaterialSpinner) q1.a.a(rootView, id);
      if (tokeniseType == null) {
        break missingId;
      }

      id = R.id.tokenization;
      MaterialCheckBox tokenization = (MaterialCheckBox) q1.a.a(rootView, id);
      if (tokenization == null) {
        break missingId;
      }

      id = R.id.transactionTitle;
      TextInputEditText transactionTitle = (TextInputEditText) q1.a.a(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      // The final lookup. Once this check passes, every local is non-null, and execution falls
      // through to the return that builds the binding.
      id = R.id.version;
      TextView version = (TextView) q1.a.a(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child lookup has succeeded. A root
      // of another type therefore throws ClassCastException only when all children were found. The
      // argument order must match the constructor's parameter list.
      return new PaytabsActivityBinding((ScrollView) rootView, amount, apmFawry, apmGooglePay,
          apmKnet, apmKnetDebit, apmMada, apmMeezaQr, apmOmannet, apmPay, apmRupay, apmSadad,
          apmStcPay, apmUnionpay, apmValu, billingEmail, billingName, billingPhone, cartDesc, cartId,
          city, cityBilling, clientKey, completeBillingInfo, completeShippingInfo, country,
          countryBilling, currency, forceShippingValidation, inputLayoutAmount,
          inputLayoutBillingEmail, inputLayoutBillingName, inputLayoutBillingPhone,
          inputLayoutCartDesc, inputLayoutCity, inputLayoutCityBilling, inputLayoutClientSecret,
          inputLayoutCountry, inputLayoutCountryBilling, inputLayoutMerchantCountry, inputLayoutMid,
          inputLayoutPostalCode, inputLayoutPostalCodeBilling, inputLayoutSecret,
          inputLayoutShippingEmail, inputLayoutShippingName, inputLayoutShippingPhone,
          inputLayoutState, inputLayoutStateBilling, inputLayoutStreet, inputLayoutStreetBilling,
          language, layoutParent, merchantCountry, mid, pay, postalCode, postalCodeBilling,
          productName, regions, samPay, screenDensity, serverKey, shippingEmail, shippingName,
          shippingPhone, showMerchantLogo, state, stateBilling, street, streetBilling, tokeniseType,
          tokenization, transactionTitle, version);
    }
    // Reached only through a break, so id is the id that returned null. getResourceName gives the
    // full resource name; for a missing R.id.city the message ends in the package name followed by
    // :id/city.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so callers that catch it can
    // tell which view was missing without knowing its integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
