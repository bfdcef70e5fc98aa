/*
 * Binds each Order in the shared static list to an order_item card in a RecyclerView. It fills
 * customer, company, address, price, pickup and barcode fields, then picks the visible action
 * cards from the order's status, acceptance, arrival and pickup flags and from the company
 * settings held in OrdersFragment. Taps on cards go to an OrderActionListener3 as the order, its
 * bind position and an action code. Orders flagged as accepted get a CountDownTimer kept on the
 * view holder and cancelled at the start of its next bind; orders flagged as arrived get an
 * ArrivalTimerThread that posts WaitingTimeUpdater to the UI thread each second. Area, locality
 * and card colour come from OrdersFragment.orderAreas, and theme colours from
 * OrdersFragment.companyInfo are applied once when each holder is created.
 */
package app.adapters2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.model.LatLng;
import com.bellevan.app.fragments.OrdersFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderArea;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import app.databinding.OrderItemBinding2;
import listeners.OrderActionListener3;
import state.AppState;
import utils.ImageLoader;
import utils.PhoneDialer;
import utils.Translator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Static, so every OrderAdapter instance shares one list and each constructor call replaces
     * it. getItemCount and onBindViewHolder read it directly, so after the list changes the
     * adapter must be notified for rows to rebind.
     */
    public static List<Order> orders;
    /**
     * May be null; every click handler checks it before forwarding, so with no listener the action
     * cards do nothing.
     */
    private final OrderActionListener3 listener;
    /**
     * Package-visible so ArrivalTimerThread can post to its UI thread; also used for telephony
     * checks, permission requests, dialing, toasts and the holder's drawable lookup.
     */
    Activity activity;
    /**
     * Reassigned while binding and read later in the same bind for currency and company type. A
     * bind whose order lists no company uses an empty company.
     */
    private Company company = new Company();
    /**
     * Reloaded from preferences on every bind; only its configs are read.
     */
    private User user;
    private ProgressDialog progressDialog;
    /**
     * Holds the company list of the most recently bound order that has one; only its first entry
     * is used.
     */
    private List<Company> companies = null;
    /**
     * Taken from the user on each bind and may be null; only the status 1 block reads it, after a
     * null check.
     */
    private ModuleConfigs moduleConfigs;

    /**
     * Keeps the caller's listener and activity; the list goes into the shared static field, so it
     * also replaces the list seen by any other adapter instance.
     */
    public OrderAdapter(List<Order> orders, OrderActionListener3 listener, Activity activity) {
        this.orders = orders;
        this.listener = listener;
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Scans OrdersFragment.orderAreas for entries whose order id equals orderId ignoring case and
     * returns the background colour of the last match, since the loop does not stop early. With an
     * empty list or no match it returns an opaque colour with random red, green and blue, so an
     * unmatched order can get a different colour on every bind. Example: entries for ids "12" then
     * "12" with colours A then B give B for orderId "12".
     */
    private int getOrderColour(String orderId) {
        int color;
        Random rnd = new Random();
        color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        if (OrdersFragment.orderAreas.size() != 0) {
            for (int i = 0; i < OrdersFragment.orderAreas.size(); i++) {
                OrderArea orderArea = new OrderArea();
                orderArea = OrdersFragment.orderAreas.get(i);
                // equalsIgnoreCase returns false for a null area id, so such entries never match.
                if (orderId.equalsIgnoreCase(orderArea.getOrderId())) {
                    color = orderArea.getBgColor();
                }
            }
        }
        return color;
    }

    /**
     * Same last-match scan as getOrderColour, returning the matching entry's area text; an empty
     * string means no entry matched, and onBindViewHolder then shows its default.
     */
    private String getOrderArea(String orderId) {
        String area = "";
        if (OrdersFragment.orderAreas.size() != 0) {
            for (int i = 0; i < OrdersFragment.orderAreas.size(); i++) {
                OrderArea orderArea = new OrderArea();
                orderArea = OrdersFragment.orderAreas.get(i);
                if (orderId.equalsIgnoreCase(orderArea.getOrderId())) {
                    area = orderArea.getOrderArea();
                }
            }
        }
        return area;
    }

    /**
     * Same last-match scan, returning the matching entry's locality text, or an empty string when
     * none matches.
     */
    private String getOrderLocality(String orderId) {
        String locality = "";
        if (OrdersFragment.orderAreas.size() != 0) {
            for (int i = 0; i < OrdersFragment.orderAreas.size(); i++) {
                OrderArea orderArea = new OrderArea();
                orderArea = OrdersFragment.orderAreas.get(i);
                if (orderId.equalsIgnoreCase(orderArea.getOrderId())) {
                    locality = orderArea.getOrderLocality();
                }
            }
        }
        return locality;
    }

    /**
     * Parses both strings with the pattern dd-MM-yyyy HH:mm:ss and formats end minus start as
     * days:hours:minutes:seconds, hours:minutes:seconds or 00:minutes:seconds, dropping leading
     * parts that are zero. It returns "00:00:00" when end is not after start or a string fails to
     * parse. The countdowns call it as (now, finish) for a remaining time and WaitingTimeUpdater
     * as (arrival, now) for an elapsed time; the countdown code splits the result on ':' and reads
     * three parts as hours first and four as days first.
     */
    final String formatElapsedTime(String startDate, String endDate) {

        try {
            // Built per call with the default locale and time zone, the same zone the callers use
            // when formatting the current time.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

            Date date1 = format.parse(startDate);
            Date date2 = format.parse(endDate);
            if (date2.after(date1)) {
                //Find the difference in milliseconds
                long millis = date2.getTime() - date1.getTime();

                if (millis < 0) {
                    //The simplest way to calculate milliseconds until tomorrow
                    //would be subtracting each date from midnight (00:00:00) and adding those two numbers together.
                    Date midnight1 = format.parse("00-00-0000 24:00:00");
                    Date midnight2 = format.parse("00-00-0000 00:00:00");

                    millis = midnight1.getTime() - date1.getTime();
                    millis = millis + (date2.getTime() - midnight2.getTime());
                }

                // Splits the difference into whole days, then hours, minutes and seconds of what
                // remains. Example: 3725000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds.
                long daysToDate1 = millis / (1000 * 60 * 60 * 24);


                // Hours are the remainder after whole days, divided by one hour and truncated.
                long hoursToDate1 = millis % (1000 * 60 * 60 * 24);
                hoursToDate1 = (long) hoursToDate1 / (1000 * 60 * 60);

                // Minutes are the remainder after whole hours, divided by one minute and
                // truncated.
                long minutesToDate1 = millis % (1000 * 60 * 60 * 24);
                minutesToDate1 = minutesToDate1 % (1000 * 60 * 60);
                minutesToDate1 = (long) minutesToDate1 / (1000 * 60);

                // Seconds are the remainder after whole minutes, truncated, so a remainder of 5999
                // ms counts as 5.
                long secondsToDate1 = millis % (1000 * 60 * 60 * 24);
                secondsToDate1 = secondsToDate1 % (1000 * 60 * 60);
                secondsToDate1 = secondsToDate1 % (1000 * 60);
                secondsToDate1 = secondsToDate1 / 1000;


                String daysToDate1String;
                String hoursToDate1String;
                String minutesToDate1String;
                String secondsToDate1String;

                // Minutes get a leading zero for 0 to 9, while days, hours and seconds get one
                // only for 1 to 9.
                if (daysToDate1 > 0 && daysToDate1 < 10) {
                    daysToDate1String = "0" + daysToDate1;
                } else {
                    daysToDate1String = "" + daysToDate1;
                }

                if (hoursToDate1 > 0 && hoursToDate1 < 10) {
                    hoursToDate1String = "0" + hoursToDate1;
                } else {
                    hoursToDate1String = "" + hoursToDate1;
                }

                if (minutesToDate1 >= 0 && minutesToDate1 < 10) {
                    minutesToDate1String = "0" + minutesToDate1;
                } else {
                    minutesToDate1String = "" + minutesToDate1;
                }

                if (secondsToDate1 > 0 && secondsToDate1 < 10) {
                    secondsToDate1String = "0" + secondsToDate1;
                } else {
                    secondsToDate1String = "" + secondsToDate1;
                }

                //This is a difference in days.
                if (daysToDate1 != 0) {
                    return daysToDate1String + ":" + hoursToDate1String + ":" + minutesToDate1String + ":" + secondsToDate1String;
                } else if (hoursToDate1 != 0) {
                    return hoursToDate1String + ":" + minutesToDate1String + ":" + secondsToDate1String;
                } else {
                    return "00:" + minutesToDate1String + ":" + secondsToDate1String;
                }
            } else {
                return "00:00:00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "00:00:00";
    }

    /**
     * True when the device reports the telephony feature; without it a call tap shows a toast
     * instead of asking for permission or dialing.
     */
    private static boolean hasTelephony(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Asks for CALL_PHONE through EasyPermissions with a rationale dialog; the answer arrives at
     * the activity under PhoneDialer.CALL_PERMISSION_REQUEST_CODE, and no code in this adapter
     * dials after a grant.
     */
    private void requestCallPermission() {
        // Permission request with rationale title and ok / cancel buttons
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(activity, PhoneDialer.CALL_PERMISSION_REQUEST_CODE, "android.permission.CALL_PHONE")
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build());
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, as RecyclerView requires; the holder constructor
        // then looks up the views and applies the theme colours once.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.order_item, parent, false);
        return new OrderViewHolder(v);
    }

    /**
     * Each apply helper changes the view only when OrdersFragment.companyInfo exists and the
     * chosen colour string is non-empty, otherwise the layout's own colour stays. Color.parseColor
     * accepts forms such as "#RRGGBB" and throws IllegalArgumentException for text it cannot read.
     * The holder constructor calls these, so a later change to companyInfo only reaches holders
     * created afterwards.
     */
    private void applySecondaryBackground(View view) {
        if (OrdersFragment.companyInfo != null && OrdersFragment.companyInfo.getSecondaryTextColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(OrdersFragment.companyInfo.getSecondaryTextColour()));
        }
    }

    /**
     * Card background from the company's buttons colour; the bind also uses it to highlight the
     * selected order's card.
     */
    private void applyCardButtonsColour(CardView view) {
        if (OrdersFragment.companyInfo != null && OrdersFragment.companyInfo.getButtonsBackgroundColour().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(OrdersFragment.companyInfo.getButtonsBackgroundColour()));
        }
    }

    /**
     * Uses the company's primary colour, which is a separate setting from its primary text colour.
     */
    private void applyColorPrimary(TextView view) {
        if (OrdersFragment.companyInfo != null && OrdersFragment.companyInfo.getColorPrimary().length() > 0) {
            view.setTextColor(Color.parseColor(OrdersFragment.companyInfo.getColorPrimary()));
        }
    }

    /**
     * Used for label views reached through the data binding.
     */
    private void applyPrimaryTextColour(TextView view) {
        if (OrdersFragment.companyInfo != null && OrdersFragment.companyInfo.getPrimaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(OrdersFragment.companyInfo.getPrimaryTextColour()));
        }
    }

    /**
     * Used for most value views next to those labels.
     */
    private void applySecondaryTextColour(TextView view) {
        if (OrdersFragment.companyInfo != null && OrdersFragment.companyInfo.getSecondaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(OrdersFragment.companyInfo.getSecondaryTextColour()));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the count follows whatever list the latest constructor
        // stored.
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        // A recycled holder may still be running the countdown of the order it showed before;
        // cancelling it first stops that timer from writing into timeText of the new order.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // Stored on the holder so click handlers, timers and ArrivalTimerThread read the holder's
        // current order through holder.order.
        final Order order = holder.order = orders.get(position);
        holder.customerName.setText(order.getCustomer() != null ? order.getCustomer().getName() : "");
        // Read once and reused by the payment type and balance checks further down.
        Customer customer = holder.order.getCustomer();
        // Default currency text, replaced below only when the chosen company has a currency.
        String currency = "AED";
        // Reset for every bind so the currency and company-type checks below never see the
        // previous row's company; an order without a company list keeps this empty Company.
        company = new Company();
        holder.companyName.setText("");
        // Company, address and contact fields are written only when the order has a customer;
        // without one, customerAddress, contactNumber and contactPerson are not written in this
        // bind.
        if (customer != null) {
            // Only the first company of the order's list is shown, and it is the one used later
            // for currency and company type.
            if (holder.order.getOrder_company() != null) {
                companies = holder.order.getOrder_company();
                if (companies.size() > 0) {
                    company = companies.get(0);
                    holder.companyName.setText(company.getFullName());
                    // pickupAddressText shows the company's address and is set only when the order
                    // lists a company.
                    holder.pickupAddressText.setText(company.getAddress());
                }
            }
            // With a non-empty receiver address, the shown address depends on is_redeliver: 1
            // prefers the pickup address, 2 the receiver address, and any other value the receiver
            // address when is_order_pickup is 1 or the create address otherwise. Each choice falls
            // back to the customer's address when the preferred value is null or the text "null".
            if (holder.order.getReceiver_address() != null && holder.order.getReceiver_address().length() != 0) {
                if (holder.order.getIs_redeliver() == 1) {
                    if (holder.order.getPickup_address() != null && !holder.order.getPickup_address().equalsIgnoreCase("null")) {
                        holder.customerAddress.setText(holder.order.getPickup_address());
                    } else {
                        holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    }
                } else if (holder.order.getIs_redeliver() == 2) {
                    if (!holder.order.getReceiver_address().equalsIgnoreCase("null")) {
                        holder.customerAddress.setText(holder.order.getReceiver_address());
                    } else {
                        holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    }
                } else {
                    if (holder.order.getIs_order_pickup() == 1) {
                        if (holder.order.getReceiver_address() != null && !holder.order.getReceiver_address().equalsIgnoreCase("null")) {
                            holder.customerAddress.setText(holder.order.getReceiver_address());
                        } else {
                            holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                        }
                    } else {
                        if (holder.order.getCreate_address() != null && !holder.order.getCreate_address().equalsIgnoreCase("null")) {
                            holder.customerAddress.setText(holder.order.getCreate_address());
                        } else {
                            if (holder.order.getCustomer().getAddress() != null) {
                                holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                            }
                        }
                    }
                }

                // On this path the number is shown whenever the customer exists, and contactPerson
                // is not written.
                holder.contactNumber.setText(holder.order.getCustomer().getMobileNumber());
                // Dials only when the device has telephony and the EasyPermissions.hasPermissions call for CALL_PHONE
                // returns true. Otherwise it requests that permission, and without telephony it
                // shows a toast.
                holder.callLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The decision runs at tap time, so a permission granted after the bind
                        // takes effect without a rebind.
                        if (hasTelephony(activity)) {
                            if (EasyPermissions.hasPermissions(activity, "android.permission.CALL_PHONE")) {
                                PhoneDialer.dial(holder.order.getCustomer().getMobileNumber(), activity);
                            } else {
                                requestCallPermission();
                            }

                        } else {
                            Toast.makeText(activity, "Calling feature not available.",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }


                });
            } else {


                // Without a receiver address, the create address is shown when non-null, otherwise
                // the customer's address when non-null.
                if (holder.order.getIs_order_pickup() == 1) {
                    if (holder.order.getCreate_address() != null) {
                        holder.customerAddress.setText(holder.order.getCreate_address());
                    } else if (holder.order.getCustomer().getAddress() != null) {
                        holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    }
                } else {
                    if (holder.order.getCreate_address() != null) {
                        holder.customerAddress.setText(holder.order.getCreate_address());
                    } else if (holder.order.getCustomer().getAddress() != null) {
                        holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    }
                }
                // Here the number, the call handler and the contact person are set only when the
                // customer has a contact person; the call handler behaves like the one above.
                if (holder.order.getCustomer() != null && holder.order.getCustomer().getContactPerson() != null) {
                    holder.contactNumber.setText(holder.order.getCustomer().getMobileNumber());
                    holder.callLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if (hasTelephony(activity)) {
                                if (EasyPermissions.hasPermissions(activity, "android.permission.CALL_PHONE")) {
                                    PhoneDialer.dial(holder.order.getCustomer().getMobileNumber(), activity);
                                } else {
                                    requestCallPermission();
                                }

                            } else {
                                Toast.makeText(activity, "Calling feature not available.",
                                        Toast.LENGTH_SHORT).show();
                            }

                        }


                    });
                    holder.contactPerson.setText(holder.order.getCustomer().getContactPerson());
                }
            }
        }
        // getIdOrMId is the order number on the card and, turned into text, also the key for the
        // area, locality and colour lookups below.
        holder.orderText.setText(holder.order.getIdOrMId() + "");
        // Notes show only when non-null, non-empty and not the text "null"; the notes themselves
        // are read as HTML after the bold label, and without notes the view leaves the layout.
        if (holder.order.getOrder_notes() != null && !holder.order.getOrder_notes().isEmpty() && !holder.order.getOrder_notes().equalsIgnoreCase("null")) {
            holder.notesText.setText(Html.fromHtml("<b>Notes : </b>" + holder.order.getOrder_notes()));
            holder.notesText.setVisibility(View.VISIBLE);
        } else {
            holder.notesText.setVisibility(View.GONE);
        }
        // Payment type is the Translator text for the customer category id cast to int, or "Not
        // found" when there is no customer or no translation.
        if (customer != null && Translator.translate((int) holder.order.getCustomer().getCustomerCategory().getId()) != null) {
            holder.paymentType.setText(Translator.translate((int) holder.order.getCustomer().getCustomerCategory().getId()));
        } else {
            holder.paymentType.setText("Not found");
        }

        // The currency code comes from the chosen company's currency object; without one the
        // default above stays.
        if (company != null) {
            if (company.getCompany_currency() != null)
                currency = company.getCompany_currency().getCurrencyCode();
        }
        // Totals carry the currency code as a suffix after one space.
        holder.totalPrice.setText(holder.order.getTotalAfterDiscount() + " " + currency);
        holder.totalPriceTax.setText(holder.order.getAfterTax() + " " + currency);
        // The balance line is blank when the order has no customer.
        holder.totalQty.setText(customer != null ? holder.order.getCustomer().getBalance() + " " + currency : "");
        // Area and locality default to "Dubai"; a matched orderAreas value is shown with one
        // leading space. Each lookup scans the list twice, once for the empty test and once for
        // the value.
        String area = "Dubai", locality = "Dubai";
        if (getOrderArea(holder.order.getIdOrMId() + "").length() == 0) {
            area = "Dubai";
        } else {
            area = " " + getOrderArea(holder.order.getIdOrMId() + "");
        }
        if (getOrderLocality(holder.order.getIdOrMId() + "").length() == 0) {
            locality = "Dubai";
        } else {
            locality = " " + getOrderLocality(holder.order.getIdOrMId() + "");
        }
        holder.areaText.setText(area);
        // Area and locality text is set to white on every bind, over the coloured locality cards
        // set at the end of the bind.
        holder.areaText.setTextColor(Color.WHITE);
        holder.localityText.setText(locality);
        holder.localityText.setTextColor(Color.WHITE);

        // The order whose id equals AppState.selectedOrderId gets the buttons colour as card
        // background; every other card is set transparent, which also clears a highlight left on a
        // recycled holder.
        if (AppState.selectedOrderId == holder.order.getIdOrMId()) {
            // If the company has no buttons colour, the selected card keeps its current
            // background.
            applyCardButtonsColour(holder.cardParent);
        } else {
            holder.cardParent.setCardBackgroundColor(Color.TRANSPARENT);
        }

        holder.barCodeText.setText(holder.order.getTracking_no());

        // The barcode image is loaded only when the tracking barcode contains "http"; otherwise it
        // is hidden so a recycled holder does not keep an earlier image.
        if (holder.order.getTracking_bar_code() != null && holder.order.getTracking_bar_code() != null && holder.order.getTracking_bar_code().contains("http")) {
            holder.barCodeImage.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.order.getTracking_bar_code(), R.drawable.default_img_loading, holder.barCodeImage);
        } else {
            holder.barCodeImage.setVisibility(View.GONE);
        }

        // Sequence numbers are the 1-based adapter position, so they follow the list order at bind
        // time.
        holder.seqValue.setText("Seq: " + (position + 1));
        holder.seqText.setText((position + 1) + "");
        // A missing pickup date, including the text "null" or an empty string, shows the format
        // pattern as placeholder text.
        if (holder.order.getPickup_date() != null && !holder.order.getPickup_date().equalsIgnoreCase("null") && holder.order.getPickup_date().length() != 0) {
            holder.pickupDate.setText(holder.order.getPickup_date());
        } else {
            holder.pickupDate.setText("dd - MM - yyyy");
        }
        if (holder.order.getPickup_time_from() != null && !holder.order.getPickup_time_from().equalsIgnoreCase("null") && holder.order.getPickup_time_from().length() != 0) {
            // Drops the last three characters, so "09:30:00" shows "09:30"; a value shorter than
            // three characters throws StringIndexOutOfBoundsException.
            String time_from_text = holder.order.getPickup_time_from().substring(0, holder.order.getPickup_time_from().length() - 3);
            holder.pickupTimeFrom.setText(time_from_text);
        } else {
            holder.pickupTimeFrom.setText("00:00");
        }
        if (holder.order.getPickup_time_to() != null && !holder.order.getPickup_time_to().equalsIgnoreCase("null") && holder.order.getPickup_time_to().length() != 0) {
            // Same trimming as the start time, so "18:00:00" shows "18:00".
            String time_to_text = holder.order.getPickup_time_to().substring(0, holder.order.getPickup_time_to().length() - 3);
            holder.pickupTimeTo.setText(time_to_text);
        } else {
            holder.pickupTimeTo.setText("00:00");
        }
        // Vehicle type 1, 2 and 3 show Bike, Car and Truck; any other non-zero value shows an
        // empty label and 0 shows "Not set.".
        if (holder.order.getVehicle_type() != 0) {
            String vehicleText = "";
            if (holder.order.getVehicle_type() == 1) {
                vehicleText = "Bike";
            } else if (holder.order.getVehicle_type() == 2) {
                vehicleText = "Car";
            } else if (holder.order.getVehicle_type() == 3) {
                vehicleText = "Truck";
            }
            holder.pickupVehicle.setText(vehicleText);
        } else {
            holder.pickupVehicle.setText("Not set.");
        }

        // Action codes sent to the listener: 0 main layout, 1 address or map pin, 2 accept card, 3
        // final order card, 4 accept order card, 5 pickup order card, 6 cafe pin card, 7 arrived
        // card, 8 edit card. The order comes from the holder at tap time, while the position is
        // the one captured in this bind.
        holder.customerAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 1);
                }
            }


        });
        holder.mapPinImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 1);
                }
            }


        });
        holder.cafePinCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 6);
                }
            }


        });
        holder.editOrderCard.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 8);
                }
            }


        });
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 0);
                }
            }


        });

        holder.acceptCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 2);
                }
            }


        });
        holder.acceptOrderCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 4);
                }
            }


        });

        holder.pickupOrderCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 5);
                }
            }


        });
        holder.arrivedCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 7);
                }
            }


        });
        holder.finalOrderCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onOrderAction(holder.order, position, 3);
                }
            }


        });
        // Toggles the courier details and swaps the arrow icon; the toggle state is not stored, so
        // the next bind applies the visibility rules below again.
        holder.pickupExpandLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only VISIBLE counts as expanded, so both INVISIBLE and GONE expand on the next
                // tap.
                if (holder.courierLayout.getVisibility() == View.VISIBLE) {
                    holder.courierLayout.setVisibility(View.GONE);
                    holder.pickupExpandImage.setImageResource(R.drawable.ic_expand_more);
                } else {
                    holder.courierLayout.setVisibility(View.VISIBLE);
                    holder.pickupExpandImage.setImageResource(R.drawable.ic_hide_icon);
                }
            }


        });
        // Same toggle for the bottom action area, whose icon the accepted-order path also sets to
        // the hide icon.
        holder.actionExpandLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (holder.bottomActionLayout.getVisibility() == View.VISIBLE) {
                    holder.bottomActionLayout.setVisibility(View.GONE);
                    holder.actionExpandImage.setImageResource(R.drawable.ic_expand_more);
                } else {
                    holder.bottomActionLayout.setVisibility(View.VISIBLE);
                    holder.actionExpandImage.setImageResource(R.drawable.ic_hide_icon);
                }
            }


        });
        // Courier mode comes from OrdersFragment.companyInfo, which must be non-null here, unlike
        // in the colour helpers that check for null. Courier rows show pickup date, time and
        // barcode and hide the distance, time, pickup and arrived cards.
        if (OrdersFragment.companyInfo.getIsCourier() == 1) {
            holder.courierLayout.setVisibility(View.GONE);
            holder.bottomActionLayout.setVisibility(View.GONE);
            holder.acceptOrderLayout.setVisibility(View.GONE);
            holder.pickupDateTimeLayout.setVisibility(View.VISIBLE);
            holder.expandLayout.setVisibility(View.VISIBLE);
            holder.pickupExpandLayout.setVisibility(View.VISIBLE);
            holder.kmCard.setVisibility(View.GONE);
            holder.timeCard.setVisibility(View.GONE);
            holder.pickupOrderCard.setVisibility(View.GONE);
            holder.arrivedCard.setVisibility(View.GONE);
            holder.barCodeLayout.setVisibility(View.VISIBLE);
            // The accept order card follows the company's accepted flag rather than the order; the
            // status blocks below may hide it again.
            if (OrdersFragment.companyInfo.getIs_accepted() == 1) {
                holder.acceptOrderCard.setVisibility(View.VISIBLE);
            } else {
                holder.acceptOrderCard.setVisibility(View.GONE);
            }

            // Status label and lock icon: a name containing "Pending" shows a closed lock and
            // "Delivered", one containing "Open" an open lock, status id 10 "Skipped", and
            // anything else "Delivered". The name checks run first, so a status whose name
            // contains "Open" never reaches the id test.
            if (holder.order.getStatus().getName().contains("Pending")) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Delivered");
            } else if (holder.order.getStatus().getName().contains("Open")) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_open_black_24dp);
                // For pickup orders the label follows is_redeliver: 1 gives "Pickup", 2 gives
                // "Deliver", and any other value leaves the label as it was.
                if (holder.order.getIspickup() == 1) {
                    if (holder.order.getIs_redeliver() == 1) {
                        holder.finalOrderText.setText("Pickup");
                    } else if (holder.order.getIs_redeliver() == 2) {
                        holder.finalOrderText.setText("Deliver");
                    }
                } else {
                    holder.finalOrderText.setText("Deliver");
                }
            } else if (holder.order.getStatus().getId() == 10) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Skipped");
            } else {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Delivered");
            }

            // Pickup address, receiver address and receiver phone show placeholder text when null
            // or the text "null".
            if (holder.order.getPickup_address() != null && !holder.order.getPickup_address().equalsIgnoreCase("null")) {
                holder.pickupAddress.setText(holder.order.getPickup_address());
            } else {
                holder.pickupAddress.setText("address not set.");
            }
            if (holder.order.getReceiver_address() != null && !holder.order.getReceiver_address().equalsIgnoreCase("null")) {
                holder.receiverAddress.setText(holder.order.getReceiver_address());
            } else {
                holder.receiverAddress.setText("address not set.");
            }
            if (holder.order.getReceiver_phone() != null && !holder.order.getReceiver_phone().equalsIgnoreCase("null")) {
                holder.receiverMobile.setText(holder.order.getReceiver_phone());
            } else {
                holder.receiverMobile.setText("phone not found.");
            }

            // Overrides the visibility set above: the pickup expander stays only for orders with
            // ispickup 1.
            if (holder.order.getIspickup() == 1) {
                holder.pickupExpandLayout.setVisibility(View.VISIBLE);
            } else {
                holder.pickupExpandLayout.setVisibility(View.GONE);
            }
        } else {
            // Outside courier mode the courier, pickup date and time, expander and barcode
            // sections start hidden; the status blocks below may show the expander and barcode
            // again.
            holder.courierLayout.setVisibility(View.GONE);
            holder.pickupDateTimeLayout.setVisibility(View.GONE);
            holder.pickupExpandLayout.setVisibility(View.GONE);
            holder.barCodeLayout.setVisibility(View.GONE);

            // Same label rules as courier mode, except that an order whose status name contains
            // "Open" always reads "Deliver".
            if (holder.order.getStatus().getName().contains("Pending")) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Delivered");
            } else if (holder.order.getStatus().getName().contains("Open")) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_open_black_24dp);
                holder.finalOrderText.setText("Deliver");
            } else if (holder.order.getStatus().getId() == 10) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Skipped");
            } else {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Delivered");
            }
        }
        // Requires a user saved under "user_pref"; without one, getConfigs is called on null and
        // throws NullPointerException.
        user = PreferencesManager.getObject("user_pref", User.class);
        moduleConfigs = user.getConfigs();
        // Status ids 3, 9 and 10 get the signature view and finalize layout with every action
        // card, the accept controls and the edit card hidden, whatever the courier block set
        // above.
        if (holder.order.getStatus().getId() == 3 || holder.order.getStatus().getId() == 9 || holder.order.getStatus().getId() == 10) {
            holder.signatureImage.setVisibility(View.VISIBLE);
            holder.bottomActionLayout.setVisibility(View.GONE);
            holder.actionsLayout.setVisibility(View.GONE);
            holder.acceptCard.setVisibility(View.GONE);
            holder.acceptOrderCard.setVisibility(View.GONE);
            holder.acceptOrderLayout.setVisibility(View.GONE);
            holder.pickupOrderCard.setVisibility(View.GONE);
            holder.arrivedCard.setVisibility(View.GONE);
            holder.barCodeLayout.setVisibility(View.GONE);
            holder.finalizeOrderLayout.setVisibility(View.VISIBLE);
            holder.editOrderCard.setVisibility(View.GONE);

            if (OrdersFragment.companyInfo.getIs_accepted() == 1) {
                holder.kmCard.setVisibility(View.GONE);
                holder.timeCard.setVisibility(View.GONE);
            } else {
                holder.kmCard.setVisibility(View.GONE);
                holder.timeCard.setVisibility(View.GONE);
            }

            // Uses the company chosen earlier in this bind; when that company has no type, the
            // pickup expander and barcode keep the visibility set above.
            if (company.getCompany_type() != null) {
                if (company.getCompany_type().getIs_pick_up() == 1) {
                    if (holder.order.getIspickup() == 1) {
                        holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                        holder.editOrderCard.setVisibility(View.GONE);
                    } else {
                        holder.pickupExpandLayout.setVisibility(View.GONE);
                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                        holder.editOrderCard.setVisibility(View.GONE);
                    }
                } else {
                    holder.pickupExpandLayout.setVisibility(View.GONE);
                    holder.barCodeLayout.setVisibility(View.GONE);
                }
            }


            // These orders show fixed zero distance and time.
            holder.kmText.setText("0 km");
            holder.timeText.setText("0h, 0m, 0s");

            // The signature loads only for a non-empty URL; otherwise no image is requested.
            if (holder.order.getSignatureUrl() != null && !holder.order.getSignatureUrl().isEmpty()) {
                ImageLoader.loadImage(holder.order.getSignatureUrl(), 0, holder.signatureImage);
            }
        } else {
            // Status 1 gets the full action flow; statuses other than 1, 3, 9 and 10 change no
            // action visibility after the courier block.
            if (holder.order.getStatus().getId() == 1) {
                holder.signatureImage.setVisibility(View.GONE);
                // The edit card follows the createOrder module flag; with no configs it is not
                // changed here.
                if (moduleConfigs != null) {
                    if (moduleConfigs.getCreateOrder() == 1) {
                        holder.editOrderCard.setVisibility(View.VISIBLE);
                    } else {
                        holder.editOrderCard.setVisibility(View.GONE);
                    }
                }

                // With the company's accepted flag at 1 the flow follows the order's
                // is_accepted_fullfilment_order: 0 shows only the accept-order controls, 1 shows
                // arrived, distance and time controls and may start a timer, and any other value
                // changes nothing further.
                if (OrdersFragment.companyInfo.getIs_accepted() == 1) {
                    if (holder.order.getStatus().getId() == 1) {
                        // Here only the accept-order controls remain visible among the actions;
                        // the company's pickup flag may then show the barcode, expander and edit
                        // card again.
                        if (holder.order.getIs_accepted_fullfilment_order() == 0) {
                            holder.acceptOrderCard.setVisibility(View.VISIBLE);
                            holder.acceptOrderLayout.setVisibility(View.VISIBLE);
                            holder.actionsLayout.setVisibility(View.GONE);
                            holder.pickupOrderCard.setVisibility(View.GONE);
                            holder.arrivedCard.setVisibility(View.GONE);
                            holder.finalizeOrderLayout.setVisibility(View.GONE);
                            holder.acceptCard.setVisibility(View.GONE);
                            holder.barCodeLayout.setVisibility(View.GONE);
                            holder.kmCard.setVisibility(View.GONE);
                            holder.timeCard.setVisibility(View.GONE);
                            if (company.getCompany_type() != null) {
                                if (company.getCompany_type().getIs_pick_up() == 1) {
                                    if (holder.order.getIspickup() == 1) {
                                        holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                                        holder.editOrderCard.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.pickupExpandLayout.setVisibility(View.GONE);
                                        holder.editOrderCard.setVisibility(View.GONE);
                                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.barCodeLayout.setVisibility(View.VISIBLE);
                                    holder.pickupExpandLayout.setVisibility(View.GONE);
                                    holder.barCodeLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // The area name goes into orderDistance and the city name into
                            // orderTime; getArea() must return non-null, and the city is read only
                            // when the area has a name.
                            if (holder.order.getArea().getName() != null) {
                                holder.orderDistance.setText(holder.order.getArea().getName());
                                holder.orderTime.setText(holder.order.getArea().getCity().getName());
                            }
                            // The delivery address line shows the create address as given,
                            // including null.
                            holder.deliverAddressText.setText(holder.order.getCreate_address());
                            LatLng currentLatLaong = new LatLng(OrdersFragment.currentLat, OrdersFragment.currentLng);
                            LatLng orderLatLaong = new LatLng(holder.order.getCreate_order_lat(), holder.order.getCreate_order_lng());

                        } else if (holder.order.getIs_accepted_fullfilment_order() == 1) {
                            holder.acceptOrderCard.setVisibility(View.GONE);
                            holder.acceptOrderLayout.setVisibility(View.GONE);
                            holder.pickupOrderCard.setVisibility(View.GONE);
                            holder.arrivedCard.setVisibility(View.VISIBLE);
                            holder.actionsLayout.setVisibility(View.VISIBLE);
                            holder.bottomActionLayout.setVisibility(View.VISIBLE);
                            // The hide icon matches the expanded bottom action area, so the next
                            // tap on actionExpandLayout collapses it.
                            holder.actionExpandImage.setImageResource(R.drawable.ic_hide_icon);
                            holder.acceptCard.setVisibility(View.GONE);
                            holder.finalizeOrderLayout.setVisibility(View.GONE);
                            holder.barCodeLayout.setVisibility(View.GONE);
                            holder.kmCard.setVisibility(View.VISIBLE);
                            holder.timeCard.setVisibility(View.VISIBLE);
                            if (company.getCompany_type() != null) {
                                if (company.getCompany_type().getIs_pick_up() == 1) {
                                    if (holder.order.getIspickup() == 1) {
                                        holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                                        holder.editOrderCard.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                                        holder.pickupExpandLayout.setVisibility(View.GONE);
                                        holder.editOrderCard.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.pickupExpandLayout.setVisibility(View.GONE);
                                }
                            }
                            // is_order_pickup 1 switches to the finalize layout and counts down
                            // from the pickup time plus the pickup duration; 0 counts down from
                            // the acceptance time plus the acceptance duration until
                            // is_order_arrived is 1.
                            if (holder.order.getIs_order_pickup() == 1) {
                                holder.pickupOrderCard.setVisibility(View.GONE);
                                holder.acceptCard.setVisibility(View.GONE);
                                holder.arrivedCard.setVisibility(View.GONE);
                                holder.actionsLayout.setVisibility(View.GONE);
                                holder.finalizeOrderLayout.setVisibility(View.VISIBLE);
                                // The distance text is shown as stored on the order; the time
                                // label starts at zero until the timer ticks.
                                if (holder.order.getOrder_pickup_distance() != null && !holder.order.getOrder_pickup_distance().isEmpty()) {
                                    holder.kmText.setText(holder.order.getOrder_pickup_distance() + "");
                                }
                                if (holder.order.getOrder_pickup_duration() != null && !holder.order.getOrder_pickup_duration().isEmpty()) {
                                    holder.timeText.setText("0h, 0m, 0s");
                                }
                                // Countdown target is the pickup date time parsed as dd-MM-yyyy
                                // HH:mm:ss plus the duration in whole minutes. Example: pickup at
                                // 10:00:00 with duration "30.7" finishes at 10:30:00; at 10:12:30
                                // formatElapsedTime returns "00:17:30", which becomes 17 * 60000 +
                                // 30 * 1000 = 1050000 ms for the timer.
                                if (holder.order.getOrder_pickup_duration() != null && !holder.order.getOrder_pickup_duration().isEmpty() && !holder.order.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                                    String durationInString = holder.order.getOrder_pickup_duration();
                                    Calendar calendar = Calendar.getInstance();
                                    String myFormat = "dd-MM-yyyy HH:mm:ss";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                    Date currentDate = null;
                                    try {
                                        if (holder.order.getOrder_pickup_date_time() != null) {
                                            // A null pickup time, or one that fails to parse,
                                            // leaves currentDate null, so no finish time is
                                            // computed and no timer starts.
                                            currentDate = sdf.parse(holder.order.getOrder_pickup_date_time());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (currentDate != null) {
                                    calendar.setTime(currentDate);
                                    // The duration must parse as a number, or
                                    // NumberFormatException is thrown; the int cast truncates, so
                                    // "30.7" adds 30 minutes.
                                    calendar.add(Calendar.MINUTE, (int) Double.parseDouble(durationInString));

                                    String newStartDate = sdf.format(calendar.getTime());
                                    newStartDate = newStartDate.replace("-0019", "-2019");
                                    // Stored on the order and read back from it on the next call
                                    // to formatElapsedTime.
                                    holder.order.setFinish_order_time(newStartDate);

                                    // Now is formatted with the same pattern, so both sides are
                                    // compared to the whole second.
                                    currentDate = Calendar.getInstance().getTime();

                                    String finishTimeFormatted = formatElapsedTime(sdf.format(currentDate), holder.order.getFinish_order_time());
                                    // No timer starts when the finish time is not after now or a
                                    // date failed to parse; timeText then keeps "0h, 0m, 0s".
                                    if (!finishTimeFormatted.equalsIgnoreCase("00:00:00")) {
                                        String[] units = finishTimeFormatted.split(":"); //will break the string up into an array
                                        int hours;
                                        int minutes;
                                        int seconds;
                                        int days;
                                        // Three parts mean hours, minutes and seconds and four
                                        // mean days first, matching what formatElapsedTime
                                        // returns; each part is converted to milliseconds.
                                        if (units.length == 3) {
                                            hours = Integer.parseInt(units[0]); //first element
                                            minutes = Integer.parseInt(units[1]);
                                            seconds = Integer.parseInt(units[2]);
                                            hours = hours * 3600000;
                                            minutes = minutes * 60000;
                                            seconds = seconds * 1000;
                                            days = 0;
                                        } else {
                                            days = Integer.parseInt(units[0]); //first element
                                            hours = Integer.parseInt(units[1]);
                                            minutes = Integer.parseInt(units[2]);
                                            seconds = Integer.parseInt(units[3]);
                                            days = days * 86400000;
                                            hours = hours * 3600000;
                                            minutes = minutes * 60000;
                                            seconds = seconds * 1000;
                                        }
                                        // Ticks every second and is kept on the holder so the next
                                        // bind of this holder can cancel it.
                                        holder.countDownTimer = new CountDownTimer((long) (hours + minutes + seconds + days), 1000) {
                                            public void onTick(long millisUntilFinished) {
                                                // Splits the remaining time and drops leading zero
                                                // parts: 1050000 ms shows "17 m, 30 s" and 3725000
                                                // ms shows "01 h, 02 m, 05 s".
                                                int seconds = (int) (millisUntilFinished / 1000) % 60;
                                                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                                                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                                                int days = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);
                                                String pattern;
                                                String format;
                                                if (days != 0) {
                                                    pattern = "%02d d, %02d h, %02d m, %02d s";
                                                    format = String.format(pattern, days, hours, minutes, seconds);
                                                } else if (hours != 0) {
                                                    pattern = "%02d h, %02d m, %02d s";
                                                    format = String.format(pattern, hours, minutes, seconds);
                                                } else {
                                                    pattern = "%02d m, %02d s";
                                                    format = String.format(pattern, minutes, seconds);
                                                }
                                                String time = format;
                                                holder.timeText.setText("" + time);
                                            }

                                            // At zero the label returns to the text it showed
                                            // before the timer started.
                                            public void onFinish() {
                                                holder.timeText.setText("0h, 0m, 0s");
                                            }
                                        }.start();
                                    }
                                    }
                                }
                            } else if (holder.order.getIs_order_pickup() == 0) {
                                // With is_order_arrived 0 the target is the acceptance date plus
                                // the acceptance duration, computed as in the pickup branch above.
                                if (holder.order.getIs_order_arrived() == 0) {
                                    if (holder.order.getAccept_order_distance() != null && !holder.order.getAccept_order_distance().isEmpty()) {
                                        holder.kmText.setText(holder.order.getAccept_order_distance() + "");
                                    }
                                    if (holder.order.getAccept_order_duration() != null && !holder.order.getAccept_order_duration().isEmpty()) {
                                        holder.timeText.setText("0h, 0m, 0s");
                                    }

                                    if (holder.order.getAccept_order_duration() != null && !holder.order.getAccept_order_duration().isEmpty() && !holder.order.getAccept_order_duration().equalsIgnoreCase("null")) {
                                        String durationInString = holder.order.getAccept_order_duration();
                                        Calendar calendar = Calendar.getInstance();
                                        String myFormat = "dd-MM-yyyy HH:mm:ss";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                        Date currentDate = null;
                                        try {
                                            if (holder.order.getAccept_fulfillment_order_date() != null) {
                                                // Same null and parse handling as the pickup branch,
                                                // using the acceptance date.
                                                currentDate = sdf.parse(holder.order.getAccept_fulfillment_order_date());
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (currentDate != null) {
                                        calendar.setTime(currentDate);
                                        calendar.add(Calendar.MINUTE, (int) Double.parseDouble(durationInString));

                                        String newStartDate = sdf.format(calendar.getTime());
                                        holder.order.setFinish_order_time(newStartDate);

                                        currentDate = Calendar.getInstance().getTime();

                                        // The finish string is passed straight to
                                        // formatElapsedTime, after also being stored on the order.
                                        String finishTimeFormatted = formatElapsedTime(sdf.format(currentDate), newStartDate);
                                        if (!finishTimeFormatted.equalsIgnoreCase("00:00:00")) {
                                            String[] units = finishTimeFormatted.split(":"); //will break the string up into an array
                                            int hours;
                                            int minutes;
                                            int seconds;
                                            int days;
                                            if (units.length == 3) {
                                                hours = Integer.parseInt(units[0]); //first element
                                                minutes = Integer.parseInt(units[1]);
                                                seconds = Integer.parseInt(units[2]);
                                                hours = hours * 3600000;
                                                minutes = minutes * 60000;
                                                seconds = seconds * 1000;
                                                days = 0;
                                            } else {
                                                days = Integer.parseInt(units[0]); //first element
                                                hours = Integer.parseInt(units[1]);
                                                minutes = Integer.parseInt(units[2]);
                                                seconds = Integer.parseInt(units[3]);
                                                days = days * 86400000;
                                                hours = hours * 3600000;
                                                minutes = minutes * 60000;
                                                seconds = seconds * 1000;
                                            }
                                            holder.countDownTimer = new CountDownTimer((long) (hours + minutes + seconds + days), 1000) {
                                                public void onTick(long millisUntilFinished) {
                                                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                                                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                                                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                                                    int days = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);
                                                    String pattern;
                                                    String format;
                                                    if (days != 0) {
                                                        pattern = "%02d d, %02d h, %02d m, %02d s";
                                                        format = String.format(pattern, days, hours, minutes, seconds);
                                                    } else if (hours != 0) {
                                                        pattern = "%02d h, %02d m, %02d s";
                                                        format = String.format(pattern, hours, minutes, seconds);
                                                    } else {
                                                        pattern = "%02d m, %02d s";
                                                        format = String.format(pattern, minutes, seconds);
                                                    }
                                                    String time = format;
                                                    // Reads holder.order on each tick, so the timer
                                                    // stops updating the label once the holder's current
                                                    // order has is_order_pickup 1; onFinish still writes
                                                    // the zero label.
                                                    if (holder.order.getIs_order_pickup() != 1) {
                                                        holder.timeText.setText("" + time);
                                                    }
                                                }

                                                public void onFinish() {
                                                    holder.timeText.setText("0h, 0m, 0s");
                                                }
                                            }.start();
                                        }
                                        }
                                    }

                                } else if (holder.order.getIs_order_arrived() == 1) {
                                    holder.pickupOrderCard.setVisibility(View.VISIBLE);
                                    holder.arrivedCard.setVisibility(View.GONE);
                                    if (holder.order.getIs_order_pickup() != 1) {
                                        // The arrival time must be non-null, non-empty and not the
                                        // text "null" before a thread starts.
                                        if (holder.order.getOrder_arrived_date_time() != null && !holder.order.getOrder_arrived_date_time().isEmpty() && !holder.order.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                                            // The thread keeps running until WaitingTimeUpdater
                                            // finds the holder's order with is_order_pickup 1 and
                                            // interrupts it; each bind that reaches this line
                                            // starts another thread.
                                            new ArrivalTimerThread(this, holder).start();
                                        }
                                    }

                                }

                            }

                        }
                    }
                } else {
                    // Without the company's accepted flag, status 1 orders show the plain accept
                    // card and hide the accept-order, pickup, arrived, distance and time controls;
                    // the company's pickup flag may then show the barcode, expander and edit card.
                    holder.acceptOrderCard.setVisibility(View.GONE);
                    holder.bottomActionLayout.setVisibility(View.GONE);
                    holder.acceptOrderLayout.setVisibility(View.GONE);
                    holder.pickupOrderCard.setVisibility(View.GONE);
                    holder.arrivedCard.setVisibility(View.GONE);
                    holder.barCodeLayout.setVisibility(View.GONE);
                    if (company.getCompany_type() != null) {
                        if (company.getCompany_type().getIs_pick_up() == 1) {
                            if (holder.order.getIspickup() == 1) {
                                holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                                holder.barCodeLayout.setVisibility(View.VISIBLE);
                                holder.editOrderCard.setVisibility(View.VISIBLE);
                            } else {
                                holder.barCodeLayout.setVisibility(View.VISIBLE);
                                holder.pickupExpandLayout.setVisibility(View.GONE);
                                holder.editOrderCard.setVisibility(View.GONE);
                            }
                        } else {
                            holder.pickupExpandLayout.setVisibility(View.GONE);
                        }
                    }
                    holder.acceptCard.setVisibility(View.VISIBLE);
                    holder.kmCard.setVisibility(View.GONE);
                    holder.timeCard.setVisibility(View.GONE);
                }
            }
        }
        // Locality, sub-locality and sequence button share the colour from getOrderColour, so an
        // order without an orderAreas entry gets a new random colour on each bind.
        int orderColour = getOrderColour(holder.order.getIdOrMId() + "");
        holder.localityCard.setCardBackgroundColor(orderColour);
        holder.subLocalityCard.setCardBackgroundColor(orderColour);
        holder.seqFab.setBackgroundTintList(ColorStateList.valueOf(orderColour));
    }

    /**
     * Inner class, so it reaches the adapter's activity and colour helpers; it holds the row's
     * views, the order currently bound and that order's countdown, if any.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView companyName;
        public final TextView customerName;
        public final TextView orderId;
        public final TextView customerAddress;
        public final TextView contactNumber;
        public final TextView contactPerson;
        public final TextView totalQty;
        public final TextView totalPrice;
        public final TextView paymentType;
        public final TextView seqValue;
        public final TextView totalPriceTax;
        public final TextView acceptText;
        public final TextView seqText;
        public final TextView orderText;
        public final TextView notesText;
        public final TextView barCodeText;
        public final TextView pickupAddress;
        public final TextView receiverAddress;
        public final TextView receiverMobile;
        public final TextView orderDistance;
        public final TextView orderRoute;
        public final TextView orderTime;
        public final TextView orderStop;
        public final TextView pickupAddressText;
        public final TextView deliverAddressText;
        public final TextView pickupDate;
        public final TextView pickupTimeFrom;
        public final TextView pickupTimeTo;
        public final TextView pickupVehicle;
        public final TextView areaText;
        public final TextView localityText;
        public final TextView finalOrderText;
        public final TextView kmText;
        public final TextView timeText;
        public ImageView statusImage;
        public ImageView mapPinImage;
        public ImageView mapCafePinImage;
        public LinearLayout mainLayout;
        public LinearLayout callLayout;
        public ImageView signatureImage;
        public ImageView barCodeImage;
        public LinearLayout barCodeLayout;
        public LinearLayout courierLayout;
        public LinearLayout pickupDateTimeLayout;
        public LinearLayout expandLayout;
        public LinearLayout bottomActionLayout;
        public LinearLayout pickupExpandLayout;
        public LinearLayout actionExpandLayout;
        public LinearLayout acceptOrderLayout;
        public LinearLayout finalizeOrderLayout;
        public ImageView pickupExpandImage;
        public ImageView actionExpandImage;
        public RelativeLayout actionsLayout;
        public CardView localityCard;
        public CardView subLocalityCard;
        public CardView scanCard;
        public CoordinatorLayout distanceCoordinator;
        public CoordinatorLayout timeCoordinator;
        public CardView finalOrderCard;
        public CardView editOrderCard;
        public FloatingActionButton seqFab;
        public FloatingActionButton orderFab;
        public FloatingActionButton timeFab;
        public CardView cardParent;
        public CardView acceptCard;
        public CardView acceptOrderCard;
        public CardView pickupOrderCard;
        public CardView kmCard;
        public CardView timeCard;
        public CardView cafePinCard;
        public CardView arrivedCard;
        public CardView callCard;
        /**
         * Set at each bind; click handlers, timers and WaitingTimeUpdater read it from here.
         */
        public Order order;
        /**
         * Data binding over the same view, used for the label views that have no findViewById
         * lookup below.
         */
        OrderItemBinding2 binding;
        /**
         * Countdown for the current bind, or null; cancelled and cleared at the start of each
         * bind.
         */
        CountDownTimer countDownTimer;

        public OrderViewHolder(View view) {
            super(view);
            // DataBindingUtil.bind needs the inflated layout to be a data binding layout; its
            // label views are coloured below.
            binding = DataBindingUtil.bind(view);
            companyName = (TextView) view.findViewById(R.id.company_name);
            customerName = (TextView) view.findViewById(R.id.or_customer_name);
            orderId = (TextView) view.findViewById(R.id.orderidTxt);
            customerAddress = (TextView) view.findViewById(R.id.or_customer_address);
            contactPerson = (TextView) view.findViewById(R.id.or_contact_person);
            contactNumber = (TextView) view.findViewById(R.id.or_contact_number);
            totalQty = (TextView) view.findViewById(R.id.or_total_qty);
            totalPrice = (TextView) view.findViewById(R.id.or_total_price);
            paymentType = (TextView) view.findViewById(R.id.or_payment_type);
            statusImage = (ImageView) view.findViewById(R.id.status_img);
            signatureImage = (ImageView) view.findViewById(R.id.ivSignature);
            mapPinImage = (ImageView) view.findViewById(R.id.mapPinImage);
            mapCafePinImage = (ImageView) view.findViewById(R.id.mapCafePinImage);
            mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
            callLayout = (LinearLayout) view.findViewById(R.id.ll_call);
            seqValue = (TextView) view.findViewById(R.id.new_seq_val_txt);
            totalPriceTax = (TextView) view.findViewById(R.id.or_total_price_tax);
            acceptText = (TextView) view.findViewById(R.id.tvAccept);
            finalOrderText = (TextView) view.findViewById(R.id.txt_final_order);
            seqText = (TextView) view.findViewById(R.id.txt_seq_text);
            kmText = (TextView) view.findViewById(R.id.txt_km);
            timeText = (TextView) view.findViewById(R.id.txt_time);
            orderText = (TextView) view.findViewById(R.id.txt_order_text);
            notesText = (TextView) view.findViewById(R.id.txt_notes);
            barCodeImage = (ImageView) view.findViewById(R.id.img_bar_code);
            barCodeText = (TextView) view.findViewById(R.id.txt_bar_code);
            barCodeLayout = (LinearLayout) view.findViewById(R.id.ll_barcode);
            pickupAddress = (TextView) view.findViewById(R.id.pickup_address);
            receiverAddress = (TextView) view.findViewById(R.id.recevier_address);
            receiverMobile = (TextView) view.findViewById(R.id.receiver_mobile);
            orderDistance = (TextView) view.findViewById(R.id.txt_order_distance);
            orderRoute = (TextView) view.findViewById(R.id.txt_order_route);
            orderTime = (TextView) view.findViewById(R.id.txt_order_time);
            orderStop = (TextView) view.findViewById(R.id.txt_order_stop);
            pickupAddressText = (TextView) view.findViewById(R.id.txt_address_pickup);
            deliverAddressText = (TextView) view.findViewById(R.id.txt_address_deliver);
            pickupDate = (TextView) view.findViewById(R.id.pickup_date);
            pickupTimeFrom = (TextView) view.findViewById(R.id.pickup_time_from);
            pickupTimeTo = (TextView) view.findViewById(R.id.pickup_time_to);
            pickupVehicle = (TextView) view.findViewById(R.id.pickup_vehicle);
            courierLayout = (LinearLayout) view.findViewById(R.id.ll_courier);
            pickupDateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_pickup_date_time);
            acceptOrderLayout = (LinearLayout) view.findViewById(R.id.ll_accept_order);
            finalizeOrderLayout = (LinearLayout) view.findViewById(R.id.ll_finalize_order);
            expandLayout = (LinearLayout) view.findViewById(R.id.ll_expand);
            actionsLayout = (RelativeLayout) view.findViewById(R.id.rl_actions);
            pickupExpandLayout = (LinearLayout) view.findViewById(R.id.ll_pickup_expand);
            actionExpandLayout = (LinearLayout) view.findViewById(R.id.ll_action_expand);
            bottomActionLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_action);
            pickupExpandImage = (ImageView) view.findViewById(R.id.img_expand_pickup);
            actionExpandImage = (ImageView) view.findViewById(R.id.img_expand_action);
            localityCard = (CardView) view.findViewById(R.id.cvLocality);
            subLocalityCard = (CardView) view.findViewById(R.id.cvSubLocality);
            distanceCoordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator_distance);
            timeCoordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator_time);
            areaText = (TextView) view.findViewById(R.id.area_txt);
            localityText = (TextView) view.findViewById(R.id.locality_txt);
            finalOrderCard = (CardView) view.findViewById(R.id.cvFinalOrder);
            editOrderCard = (CardView) view.findViewById(R.id.cvEditOrder);
            seqFab = (FloatingActionButton) view.findViewById(R.id.seq_fab);
            orderFab = (FloatingActionButton) view.findViewById(R.id.order_fab);
            timeFab = (FloatingActionButton) view.findViewById(R.id.time_fab);
            // cvMapPin is only coloured below and not kept as a field.
            CardView cvMapPin = (CardView) view.findViewById(R.id.cvMapPin);
            cardParent = (CardView) view.findViewById(R.id.card_parent);
            acceptCard = (CardView) view.findViewById(R.id.cvAccept);
            acceptOrderCard = (CardView) view.findViewById(R.id.cvAcceptOrder);
            pickupOrderCard = (CardView) view.findViewById(R.id.cvPickupOrder);
            kmCard = (CardView) view.findViewById(R.id.cvKm);
            timeCard = (CardView) view.findViewById(R.id.cvTime);
            cafePinCard = (CardView) view.findViewById(R.id.cvCafePin);
            arrivedCard = (CardView) view.findViewById(R.id.cvArrived);
            callCard = (CardView) view.findViewById(R.id.cvCall);
            scanCard = (CardView) view.findViewById(R.id.cvScan);
            // The scan card is hidden once here, and no bind in this adapter shows it again.
            scanCard.setVisibility(View.GONE);
            // The cafe pin image is set once per holder, through the adapter's activity, to the
            // customer pin drawable.
            mapCafePinImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.customer_pin));

            // Theme colours are applied once per holder; binds change text and visibility but only
            // the parent card's background colour.
            applyPrimaryTextColour(binding.orderLabel);
            applySecondaryTextColour(contactPerson);
            applyPrimaryTextColour(binding.contactLabel);
            applySecondaryTextColour(contactNumber);
            applySecondaryTextColour(pickupAddress);
            applySecondaryTextColour(receiverAddress);
            applySecondaryTextColour(receiverMobile);
            applySecondaryTextColour(barCodeText);
            applySecondaryTextColour(totalQty);
            applyPrimaryTextColour(binding.totalPriceLabel);
            applySecondaryTextColour(totalPrice);
            applyPrimaryTextColour(binding.totalPriceTaxLabel);
            applySecondaryTextColour(totalPriceTax);
            applyPrimaryTextColour(binding.paymentTypeLabel);
            applySecondaryTextColour(paymentType);
            applyColorPrimary(customerName);
            applyCardButtonsColour(localityCard);
            applyCardButtonsColour(subLocalityCard);
            applyColorPrimary(seqValue);
            applyColorPrimary(customerAddress);
            applyCardButtonsColour(cafePinCard);
            applyCardButtonsColour(editOrderCard);
            applyCardButtonsColour(finalOrderCard);
            applyCardButtonsColour(acceptCard);
            applyCardButtonsColour(arrivedCard);
            applyCardButtonsColour(callCard);
            applyCardButtonsColour(kmCard);
            applyCardButtonsColour(timeCard);
            applyCardButtonsColour(acceptOrderCard);
            applyCardButtonsColour(pickupOrderCard);

            // The time and order buttons use the secondary text colour as their background.
            applySecondaryBackground(timeFab);
            applySecondaryBackground(orderFab);
            applyCardButtonsColour(scanCard);
            applyCardButtonsColour(cvMapPin);


        }

        @Override
        public String toString() {
            // Adds the current address text in quotes to the default holder description.
            return super.toString() + " '" + customerAddress.getText() + "'";
        }

    }
}
