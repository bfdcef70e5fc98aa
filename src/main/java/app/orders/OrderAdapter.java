/*
 * Binds delivery orders to RecyclerView cards and turns taps into OrderActionListener3 calls that
 * carry an integer action code. onBindViewHolder fills text from the order, its customer and its
 * companies. It then sets card visibility, first from the company's courier flag and afterwards
 * from the order's status and acceptance flags, so the later block wins. Area names, localities
 * and colours come from the shared OrdersFragment.orderAreas list, and formatDuration produces the
 * text that the countdown timers and ElapsedTimeThread rely on. Each holder owns at most one
 * countdown timer and one elapsed-time thread, and every bind stops both first.
 */
package app.orders;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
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

import app.databinding.OrderItemBinding3;
import com.bellevan.app.fragments.OrdersFragment;
import listeners.OrderActionListener3;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import state.AppState;
import utils.ImageLoader;
import utils.PhoneDialer;
import utils.Translator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.model.LatLng;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderArea;
import com.bellevan.app.models.User;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.warehouse.ksa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Static, so each constructor call replaces the list seen by every adapter instance and by any
     * outside reader of OrderAdapter.orders. getItemCount and every bind read it directly, so a
     * change to it needs the matching RecyclerView notify call before rows are redrawn.
     */
    public static List<Order> orders;
    /**
     * Package-private because ElapsedTimeThread posts its ticks through
     * adapter.activity.runOnUiThread. Here it is also the context for permission checks, dialing
     * and toasts.
     */
    Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Reloaded from preferences on every bind; only its configs are used afterwards.
     */
    private User user;
    private final OrderActionListener3 listener;
    /**
     * Starts as an empty Company. A bind whose order has a customer sets it to the first entry of
     * the order's company list, or to the adapter's company when the order has no list. An empty
     * list, or an order without a customer, keeps the value from the last bind that set it, and
     * the status block later reads its company type.
     */
    private Company selectedCompany = new Company();
    /**
     * Replaced during each bind whose order has a customer; it is read only inside
     * onBindViewHolder.
     */
    private List<Company> companies = null;
    /**
     * Taken from the stored user on each bind. When it is null, a status-1 order leaves the edit
     * card's visibility as the earlier code set it.
     */
    private ModuleConfigs configs;
    /**
     * The adapter-wide company. The colour helpers skip a null company, but onBindViewHolder reads
     * its currency, courier flag, accepted flag and type name directly, so binding needs it
     * non-null.
     */
    private Company company;

    /**
     * Keeps references to the caller's list, listener, activity and company without copying them;
     * the list goes into the static field.
     */
    public OrderAdapter(List<Order> orders, OrderActionListener3 listener, Activity activity, Company company) {
        this.orders = orders;
        this.listener = listener;
        this.activity = activity;
        this.company = company;
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Returns the colour of the last OrdersFragment.orderAreas entry whose order id equals
     * orderId, ignoring case. With no match, a fresh random opaque colour is drawn, so an unlisted
     * order gets a different colour each time it is bound. Example: entries for "42" with colours
     * A and then B give B for "42", while "43" gets a random RGB value.
     */
    private int getBgColorForOrder(String orderId) {
        Random random = new Random();
        int bgColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        if (OrdersFragment.orderAreas.size() != 0) {
            for (int i = 0; i < OrdersFragment.orderAreas.size(); i++) {
                OrderArea orderArea = new OrderArea();
                orderArea = OrdersFragment.orderAreas.get(i);
                if (orderId.equalsIgnoreCase(orderArea.getOrderId())) {
                    bgColor = orderArea.getBgColor();
                }
            }
        }
        return bgColor;
    }

    /**
     * Uses the same scan as getBgColorForOrder but returns the area name of the last match. It
     * returns an empty string when the list is empty or nothing matches, and the caller treats
     * that as no lookup and falls back to the order's sub-locality.
     */
    private String getOrderAreaName(String orderId) {
        String orderAreaName = "";
        if (OrdersFragment.orderAreas.size() != 0) {
            for (int i = 0; i < OrdersFragment.orderAreas.size(); i++) {
                OrderArea orderArea = new OrderArea();
                orderArea = OrdersFragment.orderAreas.get(i);
                if (orderId.equalsIgnoreCase(orderArea.getOrderId())) {
                    orderAreaName = orderArea.getOrderArea();
                }
            }
        }
        return orderAreaName;
    }

    /**
     * Returns the last matching entry's locality, or an empty string when nothing matches; the
     * caller then falls back to the order's own locality.
     */
    private String getOrderLocality(String orderId) {
        String orderLocality = "";
        if (OrdersFragment.orderAreas.size() != 0) {
            for (int i = 0; i < OrdersFragment.orderAreas.size(); i++) {
                OrderArea orderArea = new OrderArea();
                orderArea = OrdersFragment.orderAreas.get(i);
                if (orderId.equalsIgnoreCase(orderArea.getOrderId())) {
                    orderLocality = orderArea.getOrderLocality();
                }
            }
        }
        return orderLocality;
    }

    /**
     * Parses both arguments as dd-MM-yyyy HH:mm:ss and formats how far endTime lies after
     * startTime. An end equal to or before the start, or text that fails to parse, gives
     * "00:00:00", which callers treat as no time left. The result has four colon-separated fields
     * when the difference includes whole days and three otherwise, and the countdown code relies
     * on that count when it splits the string.
     */
    final String formatDuration(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = df.parse(startTime);
            d2 = df.parse(endTime);

            // after() is strict, so equal timestamps take the else branch and return "00:00:00".
            if (d2.after(d1)) {
                //in milliseconds
                long diff = d2.getTime() - d1.getTime();

                if (diff < 0) {
                    Date date_24 = df.parse("00-00-0000 24:00:00");
                    Date date_1 = df.parse("00-00-0000 00:00:00");

                    diff = (date_24.getTime() - d1.getTime()) + (d2.getTime() - date_1.getTime());
                }

                // Splits the milliseconds into whole days, hours, minutes and seconds by
                // successive division and remainder. Example: 10:00:00 to 10:05:07 on the same day
                // is 307,000 ms, which gives 0 days, 0 hours, 5 minutes and 7 seconds.
                long diffDays = diff / (24 * 60 * 60 * 1000);
                diff = diff % (24 * 60 * 60 * 1000);

                long diffHours = diff / (60 * 60 * 1000);
                diff = diff % (60 * 60 * 1000);
                long diffMinutes = diff / (60 * 1000);
                diff = diff % (60 * 1000);
                long diffSeconds = diff / 1000;

                // Days, hours and seconds get a leading zero only for values 1 to 9, so a zero
                // there prints as "0"; minutes also pad zero to "00". The 307,000 ms example gives
                // hours "0", minutes "05" and seconds "07".
                String days = diffDays > 0 && diffDays < 10 ? "0" + diffDays : diffDays + "";
                String hours = diffHours > 0 && diffHours < 10 ? "0" + diffHours : diffHours + "";
                String minutes = diffMinutes >= 0 && diffMinutes < 10 ? "0" + diffMinutes : diffMinutes + "";
                String seconds = diffSeconds > 0 && diffSeconds < 10 ? "0" + diffSeconds : diffSeconds + "";

                // Days lead when non-zero. When days are zero but hours are not, hours lead;
                // otherwise a fixed "00" stands in for hours. Example: 307,000 ms gives
                // "00:05:07", and exactly one day and three minutes gives "01:0:03:0".
                return diffDays != 0 ? days + ":" + hours + ":" + minutes + ":" + seconds
                        : diffHours != 0 ? hours + ":" + minutes + ":" + seconds : "00:" + minutes + ":" + seconds;
            } else return "00:00:00";


        } catch (ParseException e) {
            // A parse failure is printed and reported as no remaining time, so the countdown
            // callers start no timer.
            e.printStackTrace();
            return "00:00:00";
        }
    }

    /**
     * Checked before the permission, so devices without telephony get a toast instead of a
     * permission prompt.
     */
    private static boolean hasTelephonyFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Asks for CALL_PHONE with a rationale dialog under PhoneDialer.CALL_REQUEST_CODE. It never
     * dials. A later tap dials once the permission is held.
     */
    private void requestCallPermission() {
        // EasyPermissions shows the rationale dialog when needed and then asks the system. The
        // result goes to the activity's permission callback under this request code; this adapter
        // has no such callback.
        final PermissionRequest callPermissionRequest = new PermissionRequest.Builder(activity, PhoneDialer.CALL_REQUEST_CODE, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();
        EasyPermissions.requestPermissions(callPermissionRequest);
    }

    /**
     * Sets the view background from the company's secondary text colour. Like the other helpers
     * below, it does nothing when the company is null or the colour string is empty.
     * Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    private void applySecondaryColourBackground(View view) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            view.setBackgroundColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    /**
     * Tints a card with the company's buttons background colour. onBindViewHolder also uses it to
     * mark the selected order's card.
     */
    private void applyButtonsCardColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    /**
     * Uses the company's colorPrimary, unlike applyPrimaryTextColour, which uses its primary text
     * colour.
     */
    private void applyPrimaryColourText(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0)
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Colours text with the company's primary text colour. The holder constructor applies it
     * mainly to the binding's label views.
     */
    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    /**
     * Colours value text with the company's secondary text colour, the same string that
     * applySecondaryColourBackground uses for backgrounds.
     */
    private void applySecondaryTextColour(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so any adapter instance reports the size of the list last passed
        // to a constructor.
        return orders.size();
    }

    /**
     * Rebuilds a reused card for the order at position. Every view whose state depends on the
     * order must be set on each path here, because RecyclerView reuses holders; views that a path
     * leaves untouched keep the previous order's values. Click listeners capture this bind's
     * position and read holder.order when tapped.
     */
    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // An order without a customer shows an empty name and balance and "Not found" as its
        // payment type.
        holder.order = orders.get(position);
        // Stops the previous order's countdown; otherwise its ticks would keep writing that
        // order's remaining time into timeText.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // Interrupting ends the old thread's sleep loop. Clearing the field makes any tick it
        // already posted see that the holder no longer points at its thread, so that tick
        // interrupts instead of writing.
        if (holder.countUpTimer != null) {
            holder.countUpTimer.interrupt();
            holder.countUpTimer = null;
        }
        holder.customerName.setText(holder.order.getCustomer() != null ? holder.order.getCustomer().getName() : "");

        if (holder.order.getCustomer() != null) {

            // An order's own company list replaces the field. Otherwise a new list holding only
            // the adapter's company replaces it, so index 0 always belongs to this bind.
            if (holder.order.getOrder_company() != null) {
                companies = holder.order.getOrder_company();
            } else {
                companies = new ArrayList<>();
                companies.add(company);
            }

            // An order whose company list is present but empty falls back to the adapter's company
            // for the shown name and address. In that case selectedCompany keeps its earlier
            // value.
            if (companies.size() > 0) {
                selectedCompany = companies.get(0);
                holder.companyName.setText(selectedCompany.getFullName());
                holder.pickupAddressLabel.setText(selectedCompany.getAddress());
            } else {
                holder.companyName.setText(company.getFullName());
                holder.pickupAddressLabel.setText(company.getAddress());
            }

            // An empty from-time shows "00:00 - 00:00". A from-time longer than five characters
            // has both ends cut to five, for example "09:30:00" becomes "09:30"; otherwise both
            // ends show unchanged. Only the from-time's length decides, so the to-time must then
            // have at least five characters.
            if (holder.order.getDelivery_time_from().isEmpty()) {
                holder.deliveryTimeText.setText("00:00" + " - " + "00:00");
            } else if (holder.order.getDelivery_time_from().length() > 5) {
                String timeFrom = holder.order.getDelivery_time_from().substring(0, 5);
                String timeTo = holder.order.getDelivery_time_to().substring(0, 5);
                holder.deliveryTimeText.setText(timeFrom + " - " + timeTo);
            } else {
                holder.deliveryTimeText.setText(holder.order.getDelivery_time_from() + " - " + holder.order.getDelivery_time_to());
            }

            // With a receiver address, the shown address depends on the redeliver flag and the
            // call button is always wired. Without one, the address comes from the create address
            // or the customer, and the call button is wired only when a contact person exists.
            if (holder.order.getReceiver_address() != null && holder.order.getReceiver_address().length() != 0) {

                if (holder.order.getIs_redeliver() == 1) {
                    // A missing pickup address, or the text "null", falls back to the customer's
                    // address.
                    if (holder.order.getPickup_address() != null && !holder.order.getPickup_address().equalsIgnoreCase("null"))
                        holder.customerAddress.setText(holder.order.getPickup_address());
                    else holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                } else if (holder.order.getIs_redeliver() == 2) {
                    // Redeliver 2 shows the receiver address; the literal text "null" counts as
                    // missing, as it does elsewhere in this method.
                    if (!holder.order.getReceiver_address().equalsIgnoreCase("null"))
                        holder.customerAddress.setText(holder.order.getReceiver_address());
                    else holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                } else {
                    // Any other redeliver value chooses by the pickup flag: picked-up orders show
                    // the receiver address and others the create address, each falling back to the
                    // customer's address.
                    if (holder.order.getIs_order_pickup() == 1) {
                        if (holder.order.getReceiver_address() != null && !holder.order.getReceiver_address().equalsIgnoreCase("null"))
                            holder.customerAddress.setText(holder.order.getReceiver_address());
                        else
                            holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    } else {
                        if (holder.order.getCreate_address() != null && !holder.order.getCreate_address().equalsIgnoreCase("null"))
                            holder.customerAddress.setText(holder.order.getCreate_address());
                        else
                            holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    }
                }

                holder.contactNumber.setText(holder.order.getCustomer().getMobileNumber());
                // The listener reads holder.order at tap time, so it dials the number of whichever
                // order is bound when tapped. Without telephony a toast appears. Without
                // CALL_PHONE only the permission request runs, and that tap does not dial.
                holder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasTelephonyFeature(activity)) {
                            if (EasyPermissions.hasPermissions(activity, Manifest.permission.CALL_PHONE)) {
                                PhoneDialer.dial(holder.order.getCustomer().getMobileNumber(), activity);
                            } else {
                                requestCallPermission();
                            }
                        } else {
                            Toast.makeText(activity, "Calling feature not available.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // With no usable receiver address, a non-null create address wins, then the
                // customer's address. When both are null, customerAddress keeps its previous text.
                // The pickup and non-pickup branches below apply the same order.
                Log.d("CusAddress", "---------------------------: else ");
                if (holder.order.getIs_order_pickup() == 1) {
                    if (holder.order.getCreate_address() != null) {
                        holder.customerAddress.setText(holder.order.getCreate_address());
                    } else if (holder.order.getCustomer().getAddress() != null) {
                        holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                    }
                } else {
                    if (holder.order.getCreate_address() != null) {
                        holder.customerAddress.setText(holder.order.getCreate_address());
                    } else {
                        Log.d("CusAddress", "---------------------------: enter: " + holder.order.getCustomer().getAddress());
                        if (holder.order.getCustomer().getAddress() != null) {
                            holder.customerAddress.setText(holder.order.getCustomer().getAddress());
                        }
                    }
                }
                // The contact number, contact person and call action are set only when a contact
                // person exists; otherwise they keep what an earlier bind set.
                if (holder.order.getCustomer() != null && holder.order.getCustomer().getContactPerson() != null) {
                    holder.contactNumber.setText(holder.order.getCustomer().getMobileNumber());
                    holder.callLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (hasTelephonyFeature(activity)) {
                                if (EasyPermissions.hasPermissions(activity, Manifest.permission.CALL_PHONE)) {
                                    PhoneDialer.dial(holder.order.getCustomer().getMobileNumber(), activity);
                                } else {
                                    requestCallPermission();
                                }
                            } else {
                                Toast.makeText(activity, "Calling feature not available.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    holder.contactPerson.setText(holder.order.getCustomer().getContactPerson());
                }
            }
        }

        // Shows the id from getIdOrMId, the same key used for the area lookups and the selection
        // check below.
        holder.orderText.setText(holder.order.getIdOrMId() + "");

        // Notes appear only when non-null, non-empty and not the text "null". They are
        // concatenated into the string passed to Html.fromHtml, so any markup inside them is
        // rendered.
        if (holder.order.getOrder_notes() != null && !holder.order.getOrder_notes().isEmpty() && !holder.order.getOrder_notes().equalsIgnoreCase("null")) {
            holder.notesText.setText(Html.fromHtml("<b>Notes : </b>" + holder.order.getOrder_notes()));
            holder.notesText.setVisibility(View.VISIBLE);
        } else {
            holder.notesText.setVisibility(View.GONE);
        }

        // The category id is cast to int before lookup, and the customer's category must be
        // non-null. A category with no name in Translator shows "Not found", as does an order
        // without a customer.
        if (holder.order.getCustomer() != null && Translator.paymentCategoryName((int) holder.order.getCustomer().getCustomerCategory().getId()) != null)
            holder.paymentType.setText(Translator.paymentCategoryName((int) holder.order.getCustomer().getCustomerCategory().getId()));
        else holder.paymentType.setText("Not found");

        // Totals use the adapter company's currency code, not the selectedCompany chosen above.
        // The customer's balance goes into the totalQty view, which stays empty without a
        // customer.
        holder.totalPrice.setText(holder.order.getTotalAfterDiscount() + " " + company.getCompany_currency().getCurrencyCode());
        holder.totalPriceTax.setText(holder.order.getAfterTax() + " " + company.getCompany_currency().getCurrencyCode());
        holder.totalQty.setText(holder.order.getCustomer() != null ? holder.order.getCustomer().getBalance() + " " + company.getCompany_currency().getCurrencyCode() : "");

        // An area name from orderAreas overrides the order's sub-locality, and both get a leading
        // space. The second lookup on the same list returns the same name as orderAreName.
        String orderAreName = getOrderAreaName(holder.order.getIdOrMId() + "");
        String areaName = "", localityName = "";
        if (orderAreName.length() == 0) {
            areaName = " " + holder.order.getSub_locality();
        } else {
            areaName = " " + getOrderAreaName(holder.order.getIdOrMId() + "");
        }
        // Locality follows the same rule: a lookup match overrides the order's own locality.
        String orderLocality = getOrderLocality(holder.order.getIdOrMId() + "");
        if (orderLocality.length() == 0) {
            localityName = " " + holder.order.getLocality();
        } else {
            localityName = " " + getOrderLocality(holder.order.getIdOrMId() + "");
        }
        holder.areaText.setText(areaName);
        holder.areaText.setTextColor(Color.WHITE);

        holder.localityText.setText(localityName);
        holder.localityText.setTextColor(Color.WHITE);

        // Highlights the card of AppState.selectedOrderId with the buttons colour. The else branch
        // resets the background because a reused card may still carry an earlier highlight.
        if (AppState.selectedOrderId == holder.order.getIdOrMId()) {
            applyButtonsCardColour(holder.cardParent);
        } else {
            holder.cardParent.setCardBackgroundColor(Color.TRANSPARENT);
        }

        holder.barCodeText.setText(holder.order.getTracking_no());

        // The barcode image loads only for text containing "http". Anything else, including null,
        // hides the image while the tracking number text still shows.
        if (holder.order.getTracking_bar_code() != null && holder.order.getTracking_bar_code() != null && holder.order.getTracking_bar_code().contains("http")) {
            ImageLoader.load(holder.order.getTracking_bar_code(), R.drawable.default_img_loading, holder.barCodeImage);
            holder.barCodeImage.setVisibility(View.VISIBLE);
        } else {
            holder.barCodeImage.setVisibility(View.GONE);
        }

        // Sequence numbers come from the bind position; for example, position 0 shows "Seq: 1" and
        // "1". They change only when the item is rebound.
        holder.seqValue.setText("Seq: " + (position + 1));
        holder.seqText.setText("" + (position + 1));

        // A null or "null" pickup date shows the date pattern as a placeholder.
        if (holder.order.getPickup_date() != null && !holder.order.getPickup_date().equalsIgnoreCase("null")) {
            holder.pickupDateText.setText(holder.order.getPickup_date());
        } else {
            holder.pickupDateText.setText("dd - MM - yyyy");
        }

        // Pickup times drop their last three characters, so "14:30:00" becomes "14:30". A
        // non-empty value therefore needs at least three characters; missing or "null" values show
        // "00:00".
        if (holder.order.getPickup_time_from() != null && !holder.order.getPickup_time_from().equalsIgnoreCase("null") && holder.order.getPickup_time_from().length() != 0) {
            String timeFrom = holder.order.getPickup_time_from().substring(0, holder.order.getPickup_time_from().length() - 3);
            holder.pickupTimeFromText.setText(timeFrom);
        } else {
            holder.pickupTimeFromText.setText("00:00");
        }

        if (holder.order.getPickup_time_to() != null && !holder.order.getPickup_time_to().equalsIgnoreCase("null") && holder.order.getPickup_time_to().length() != 0) {
            String timeTo = holder.order.getPickup_time_to().substring(0, holder.order.getPickup_time_to().length() - 3);
            holder.pickupTimeToText.setText(timeTo);
        } else {
            holder.pickupTimeToText.setText("00:00");
        }

        // Vehicle type 0 shows "Not set.", types 1 to 3 map to names, and any other value shows
        // empty text.
        if (holder.order.getVehicle_type() != 0) {
            String vehicle = "";
            if (holder.order.getVehicle_type() == 1) {
                vehicle = "Bike";
            } else if (holder.order.getVehicle_type() == 2) {
                vehicle = "Car";
            } else if (holder.order.getVehicle_type() == 3) {
                vehicle = "Truck";
            }
            holder.vehicleText.setText(vehicle);
        } else {
            holder.vehicleText.setText("Not set.");
        }

        // Order actions go through listener.onOrderAction(order, position, code), and a null
        // listener makes these taps do nothing. Codes sent in this method are 0 for the row, 1 for
        // the address text and map pin, 2 accept card, 3 final order card, 4 accept order card, 5
        // pickup order card, 6 pin card, 7 arrived card, 8 edit card, 10 scan card and 11 verify
        // card. The position is this bind's value, not re-read at tap time.
        holder.customerAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 1);
                }
            }
        });
        holder.mapPinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 1);
                }
            }
        });
        holder.cafePinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 6);
                }
            }
        });
        holder.editCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 8);
                }
            }
        });
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 0);
                }
            }
        });

        holder.acceptCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 2);
                }
            }
        });

        holder.acceptOrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 4);
                }
            }
        });
        holder.pickupOrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 5);
                }
            }
        });
        holder.arrivedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 7);
                }
            }
        });
        holder.finalOrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 3);
                }
            }
        });

        // Expanders toggle locally without notifying the listener, and the icon is swapped to
        // match. Both branches below hide the courier layout on every bind, so an expanded section
        // collapses when the card is rebound.
        holder.pickupExpandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.courierLayout.getVisibility() == View.VISIBLE) {
                    holder.courierLayout.setVisibility(View.GONE);
                    holder.pickupExpandImage.setImageResource(R.drawable.ic_expand_more);
                } else {
                    holder.courierLayout.setVisibility(View.VISIBLE);
                    holder.pickupExpandImage.setImageResource(R.drawable.ic_hide_icon);
                }
            }
        });

        // Bottom actions toggle the same way. Binds for accepted fulfilment orders open this
        // section, and several other status paths close it.
        holder.actionExpandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.bottomActionLayout.getVisibility() == View.VISIBLE) {
                    holder.bottomActionLayout.setVisibility(View.GONE);
                    holder.actionExpandImage.setImageResource(R.drawable.ic_expand_more);
                } else {
                    holder.bottomActionLayout.setVisibility(View.VISIBLE);
                    holder.actionExpandImage.setImageResource(R.drawable.ic_hide_icon);
                }
            }
        });

        holder.scanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 10);
                }
            }
        });

        holder.verifyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order, position, 11);
                }
            }
        });

        // Courier companies start from a base layout that shows the pickup date, barcode, scan and
        // verify views and hides the pickup actions. The status block after this if/else then
        // overrides many of these settings.
        if (company.getIsCourier() == 1) {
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
            holder.scanCard.setVisibility(View.VISIBLE);
            holder.verifyCard.setVisibility(View.VISIBLE);
            // The accept-order card follows the company's accepted flag here, but the status block
            // below may hide it again.
            if (company.getIs_accepted() == 1) {
                holder.acceptOrderCard.setVisibility(View.VISIBLE);
            } else {
                holder.acceptOrderCard.setVisibility(View.GONE);
            }

            // A status whose name contains "Pending" is checked before the id checks, so it shows
            // "Delivered" whatever its id. Id 1 shows an open lock, and for pickup orders the
            // redeliver flag chooses "Pickup" or "Deliver"; other redeliver values leave the
            // previous label. Id 10 shows "Skipped". Any other id shows a completed label chosen
            // by the company type name, which also sets the order-number caption.
            if (holder.order.getStatus().getName().contains("Pending")) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Delivered");
            } else if (holder.order.getStatus().getId() == 1) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_open_black_24dp);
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
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                    holder.finalOrderText.setText("Task Completed");
                    holder.orderNoText.setText("Task #");
                } else {
                    holder.finalOrderText.setText("Delivered");
                    holder.orderNoText.setText("Order #");
                }
            }


            // Courier details treat null and the text "null" alike and show placeholders.
            if (holder.order.getPickup_address() != null && !holder.order.getPickup_address().equalsIgnoreCase("null")) {
                holder.pickupAddressText.setText(holder.order.getPickup_address());
            } else {
                holder.pickupAddressText.setText("address not set.");
            }

            if (holder.order.getReceiver_address() != null && !holder.order.getReceiver_address().equalsIgnoreCase("null")) {
                holder.receiverAddressText.setText(holder.order.getReceiver_address());
            } else {
                holder.receiverAddressText.setText("address not set.");
            }

            if (holder.order.getReceiver_phone() != null && !holder.order.getReceiver_phone().equalsIgnoreCase("null")) {
                holder.receiverMobileText.setText(holder.order.getReceiver_phone());
            } else {
                holder.receiverMobileText.setText("phone not found.");
            }

            // The finalize layout shows only when the scan state is named AtCustomerSite, ignoring
            // case; a missing state or name hides it.
            if (holder.order.getScan_state() != null) {
                if (holder.order.getScan_state().getName() != null) {
                    if (holder.order.getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                        holder.finalizeOrderLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.finalizeOrderLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.finalizeOrderLayout.setVisibility(View.GONE);
                }
            } else {
                holder.finalizeOrderLayout.setVisibility(View.GONE);
            }

        } else {
            // Non-courier companies hide the courier and pickup sections. The status labels below
            // follow the courier branch, except that id 1 reads "Task Complete" for Field Services
            // and no redeliver choice is made.
            holder.courierLayout.setVisibility(View.GONE);
            holder.pickupDateTimeLayout.setVisibility(View.GONE);
            holder.pickupExpandLayout.setVisibility(View.GONE);
            Log.d("OrderStatus", "--------------------Order Id: " + holder.order.getIdOrMId());
            Log.d("OrderStatus", "--------------------Order Status: " + holder.order.getStatus().getName());
            if (holder.order.getStatus().getName().contains("Pending")) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Delivered");
            } else if (holder.order.getStatus().getId() == 1) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_open_black_24dp);
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                    holder.finalOrderText.setText("Task Complete");
                } else {
                    holder.finalOrderText.setText("Deliver");
                }
            } else if (holder.order.getStatus().getId() == 10) {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                holder.finalOrderText.setText("Skipped");
            } else {
                holder.statusImage.setBackgroundResource(R.drawable.ic_lock_close_black_24dp);
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                    holder.finalOrderText.setText("Task Completed");
                    holder.orderNoText.setText("Task #");
                } else {
                    holder.finalOrderText.setText("Delivered");
                    holder.orderNoText.setText("Order #");
                }
            }
        }

        // The user is read from preferences on every bind and must exist, because getConfigs is
        // called on it directly.
        user = PreferencesManager.getObject("user_pref", User.class);
        configs = user.getConfigs();

        // Status ids 3, 9 and 10 get the finished layout. Signature and finalize sections show;
        // the accept, pickup, arrived and edit cards and both action layouts are hidden; km and
        // time are hidden whatever the company's accepted flag. This block runs after the courier
        // block, so it overrides that block's visibility.
        if (holder.order.getStatus().getId() == 3 || holder.order.getStatus().getId() == 9 || holder.order.getStatus().getId() == 10) {
            holder.signatureImage.setVisibility(View.VISIBLE);
            holder.bottomActionLayout.setVisibility(View.GONE);
            holder.actionsLayout.setVisibility(View.GONE);
            holder.acceptCard.setVisibility(View.GONE);
            holder.acceptOrderCard.setVisibility(View.GONE);
            holder.acceptOrderLayout.setVisibility(View.GONE);
            holder.pickupOrderCard.setVisibility(View.GONE);
            holder.arrivedCard.setVisibility(View.GONE);
            holder.finalizeOrderLayout.setVisibility(View.VISIBLE);
            holder.editCard.setVisibility(View.GONE);
            if (company.getIs_accepted() == 1) {
                holder.kmCard.setVisibility(View.GONE);
                holder.timeCard.setVisibility(View.GONE);
            } else {
                holder.kmCard.setVisibility(View.GONE);
                holder.timeCard.setVisibility(View.GONE);
            }

            // When the selected company's type has its pick-up flag at 1, every order shows the
            // barcode without scan or verify, and only pickup orders get the expander and edit
            // card. Otherwise the expander, barcode, scan and verify are hidden. A null type
            // leaves these views as the earlier code set them.
            if (selectedCompany.getCompany_type() != null) {
                if (selectedCompany.getCompany_type().getIs_pick_up() == 1) {
                    if (holder.order.getIspickup() == 1) {
                        holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                        holder.editCard.setVisibility(View.VISIBLE);
                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                        holder.scanCard.setVisibility(View.GONE);
                        holder.verifyCard.setVisibility(View.GONE);
                    } else {
                        holder.pickupExpandLayout.setVisibility(View.GONE);
                        holder.editCard.setVisibility(View.GONE);
                        holder.barCodeLayout.setVisibility(View.VISIBLE);
                        holder.scanCard.setVisibility(View.GONE);
                        holder.verifyCard.setVisibility(View.GONE);
                    }
                } else {
                    holder.pickupExpandLayout.setVisibility(View.GONE);
                    holder.barCodeLayout.setVisibility(View.GONE);
                    holder.scanCard.setVisibility(View.GONE);
                    holder.verifyCard.setVisibility(View.GONE);
                }
            }

            // Finished orders show zero distance and time.
            holder.kmText.setText("0" + " km");
            holder.timeText.setText("0h" + ", " + "0m" + ", " + "0s");

            if (holder.order.getDelivery_signature() != null && !holder.order.getDelivery_signature().isEmpty()) {
                ImageLoader.load(holder.order.getDelivery_signature(), 0, holder.signatureImage);
            }
        } else if (holder.order.getStatus().getId() == 1) {
            holder.signatureImage.setVisibility(View.GONE);
            if (configs != null) {
                if (configs.getCreateOrder() == 1) {
                    holder.editCard.setVisibility(View.VISIBLE);
                } else {
                    holder.editCard.setVisibility(View.GONE);
                }
            }

            // Companies with the accepted flag split active orders by fulfilment acceptance: 0
            // shows the accept-order step, and 1 shows the arrive, pickup and finalize steps with
            // the distance and time cards.
            if (company.getIs_accepted() == 1) {
                if (holder.order.getStatus().getId() == 1) {

                    // For an order not yet accepted, only the accept-order card and layout remain,
                    // and the distance and time texts are reused to show the area and its city.
                    if (holder.order.getIs_accepted_fullfilment_order() == 0) {
                        holder.acceptOrderCard.setVisibility(View.VISIBLE);
                        holder.acceptCard.setVisibility(View.GONE);
                        holder.timeCard.setVisibility(View.GONE);
                        holder.kmCard.setVisibility(View.GONE);
                        holder.pickupOrderCard.setVisibility(View.GONE);
                        holder.arrivedCard.setVisibility(View.GONE);
                        holder.acceptOrderLayout.setVisibility(View.VISIBLE);
                        holder.actionsLayout.setVisibility(View.GONE);
                        holder.finalizeOrderLayout.setVisibility(View.GONE);
                        holder.barCodeLayout.setVisibility(View.GONE);
                        holder.scanCard.setVisibility(View.GONE);
                        holder.verifyCard.setVisibility(View.GONE);
                        holder.editCard.setVisibility(View.GONE);
                        if (selectedCompany.getCompany_type() != null) {
                            // Uses the same pick-up flag rule as the finished path, except that
                            // the edit card stays hidden.
                            if (selectedCompany.getCompany_type().getIs_pick_up() == 1) {
                                if (holder.order.getIspickup() == 1) {
                                    holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.pickupExpandLayout.setVisibility(View.GONE);
                                }
                            } else {
                                holder.pickupExpandLayout.setVisibility(View.GONE);
                                holder.barCodeLayout.setVisibility(View.GONE);
                                holder.scanCard.setVisibility(View.GONE);
                                holder.verifyCard.setVisibility(View.GONE);
                            }
                        }

                        // When the area has a name, its city must be non-null as well, because the
                        // city name is read without a check.
                        if (holder.order.getArea() != null) {
                            if (holder.order.getArea().getName() != null) {
                                holder.orderDistanceText.setText(holder.order.getArea().getName());
                                holder.orderTimeText.setText(holder.order.getArea().getCity().getName());
                            }
                        }
                        holder.deliverAddressText.setText(holder.order.getCreate_address());
                        LatLng vanStartLocation = new LatLng(OrdersFragment.originLat, OrdersFragment.originLng);
                        LatLng dropOffLocation = new LatLng(holder.order.getCreate_order_lat(), holder.order.getCreate_order_lng());
                    } else if (holder.order.getIs_accepted_fullfilment_order() == 1) {
                        holder.acceptOrderCard.setVisibility(View.GONE);
                        holder.acceptOrderLayout.setVisibility(View.GONE);
                        holder.pickupOrderCard.setVisibility(View.GONE);
                        holder.arrivedCard.setVisibility(View.VISIBLE);
                        holder.actionsLayout.setVisibility(View.VISIBLE);

                        holder.bottomActionLayout.setVisibility(View.VISIBLE);
                        holder.actionExpandImage.setImageResource(R.drawable.ic_hide_icon);

                        holder.acceptCard.setVisibility(View.GONE);
                        holder.finalizeOrderLayout.setVisibility(View.GONE);
                        holder.kmCard.setVisibility(View.VISIBLE);
                        holder.timeCard.setVisibility(View.VISIBLE);
                        holder.scanCard.setVisibility(View.GONE);
                        holder.barCodeLayout.setVisibility(View.GONE);
                        holder.verifyCard.setVisibility(View.GONE);
                        holder.editCard.setVisibility(View.GONE);

                        if (selectedCompany.getCompany_type() != null) {
                            if (selectedCompany.getCompany_type().getIs_pick_up() == 1) {
                                if (holder.order.getIspickup() == 1) {
                                    holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.pickupExpandLayout.setVisibility(View.GONE);
                                }
                            } else {
                                holder.pickupExpandLayout.setVisibility(View.GONE);
                                holder.barCodeLayout.setVisibility(View.GONE);
                                holder.scanCard.setVisibility(View.GONE);
                                holder.verifyCard.setVisibility(View.GONE);
                            }
                        }

                        // Picked-up orders show the finalize layout and hide the arrive, pickup
                        // and accept cards. Courier-type company names bring back the expander,
                        // barcode, scan and verify, and finalize then follows the scan state,
                        // which must be non-null on this path.
                        if (holder.order.getIs_order_pickup() == 1) {
                            holder.finalizeOrderLayout.setVisibility(View.VISIBLE);
                            holder.pickupOrderCard.setVisibility(View.GONE);
                            holder.acceptCard.setVisibility(View.GONE);
                            holder.arrivedCard.setVisibility(View.GONE);
                            holder.actionsLayout.setVisibility(View.GONE);
                            holder.barCodeLayout.setVisibility(View.GONE);
                            holder.scanCard.setVisibility(View.GONE);
                            holder.verifyCard.setVisibility(View.GONE);

                            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                                holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                                holder.barCodeLayout.setVisibility(View.VISIBLE);
                                holder.scanCard.setVisibility(View.VISIBLE);
                                holder.verifyCard.setVisibility(View.VISIBLE);
                                if (holder.order.getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                    holder.finalizeOrderLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.finalizeOrderLayout.setVisibility(View.GONE);
                                }
                            }

                            // Distance text comes from the pickup distance when present, and the
                            // time text is reset to zero before any countdown starts.
                            if (holder.order.getOrder_pickup_distance() != null && !holder.order.getOrder_pickup_distance().isEmpty()) {
                                holder.kmText.setText("" + holder.order.getOrder_pickup_distance());
                            }

                            if (holder.order.getOrder_pickup_duration() != null && !holder.order.getOrder_pickup_duration().isEmpty()) {
                                holder.timeText.setText("0h" + ", " + "0m" + ", " + "0s");
                            }

                            // Counts down to the pickup date-time plus the pickup duration in
                            // minutes. The duration is parsed as a double and truncated, so "12.7"
                            // adds 12 minutes. A missing or unparsable pickup date-time starts no
                            // timer, and a non-numeric duration throws NumberFormatException.
                            if (holder.order.getOrder_pickup_duration() != null && !holder.order.getOrder_pickup_duration().isEmpty() && !holder.order.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                                String waitingTime = holder.order.getOrder_pickup_duration();
                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                Date date = null;
                                try {
                                    if (holder.order.getOrder_pickup_date_time() != null)
                                        date = sdf.parse(holder.order.getOrder_pickup_date_time());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (date != null) {
                                cal.setTime(date);
                                cal.add(Calendar.MINUTE, (int) Double.parseDouble(waitingTime));
                                String currentTime = sdf.format(cal.getTime()).replace("-0019", "-2019");

                                // The finish time is stored on the order, and formatDuration(now,
                                // finish) gives the time left. Once the finish time has passed,
                                // the result is "00:00:00", no timer starts and the zero text
                                // stays.
                                holder.order.setFinish_order_time(currentTime);

                                String differenceTime = formatDuration(sdf.format(Calendar.getInstance().getTime()), holder.order.getFinish_order_time());

                                if (!differenceTime.equalsIgnoreCase("00:00:00")) {
                                    String[] date1 = differenceTime.split(":");
                                    long diff;
                                    // Three fields are hours, minutes and seconds; four start with
                                    // days, matching formatDuration. Example: pickup at 10:00:00,
                                    // duration "30" and now 10:12:15 give a finish of 10:30:00 and
                                    // "00:17:45", so diff = 45×1000 + 17×60000 + 0 = 1,065,000 ms.
                                    if (date1.length == 3) {
                                        diff = (Integer.parseInt(date1[2]) * 1000) + (Integer.parseInt(date1[1]) * 60000) + (Integer.parseInt(date1[0]) * 3600000);
                                    } else {
                                        diff = (Integer.parseInt(date1[3]) * 1000) + (Integer.parseInt(date1[2]) * 60000) + (Integer.parseInt(date1[1]) * 3600000) + (Integer.parseInt(date1[0]) * 86400000);
                                    }
                                    // Kept on the holder so the next bind cancels it. Each tick
                                    // shows days only when non-zero, then hours only when
                                    // non-zero. For example, 1,065,000 ms left shows "17 m, 45 s",
                                    // and 3,725,000 ms shows "01 h, 02 m, 05 s". onFinish restores
                                    // the zero text.
                                    holder.countDownTimer = new CountDownTimer(diff, 1000) {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                            long second = (millisUntilFinished / 1000) % 60;
                                            long minute = (millisUntilFinished / (1000 * 60)) % 60;
                                            long hour = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                                            long day = (millisUntilFinished / (1000 * 60 * 60 * 24)) % 7;

                                            String out;

                                            if (day != 0)
                                                out = String.format("%02d d", day) + ", " + String.format("%02d h", hour) + ", " + String.format("%02d m", minute) + ", " + String.format("%02d s", second);
                                            else if (hour != 0)
                                                out = String.format("%02d h", hour) + ", " + String.format("%02d m", minute) + ", " + String.format("%02d s", second);
                                            else
                                                out = String.format("%02d m", minute) + ", " + String.format("%02d s", second);

                                            holder.timeText.setText(out);
                                        }

                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onFinish() {
                                            holder.timeText.setText("0h" + ", " + "0m" + ", " + "0s");
                                        }
                                    }.start();
                                }
                                }
                            }

                        } else if (holder.order.getIs_order_pickup() == 0) {
                            // For an order neither picked up nor arrived, the same countdown runs
                            // from the accept fulfilment date plus the accept duration in minutes.
                            // Pickup flags other than 0 and 1 start no timer here.
                            if (holder.order.getIs_order_arrived() == 0) {

                                if (holder.order.getAccept_order_distance() != null && !holder.order.getAccept_order_distance().isEmpty()) {
                                    holder.kmText.setText("" + holder.order.getAccept_order_distance());
                                }

                                if (holder.order.getAccept_order_duration() != null && !holder.order.getAccept_order_duration().isEmpty()) {
                                    holder.timeText.setText("0h" + ", " + "0m" + ", " + "0s");
                                }

                                if (holder.order.getAccept_order_duration() != null && !holder.order.getAccept_order_duration().isEmpty() && !holder.order.getAccept_order_duration().equalsIgnoreCase("null")) {
                                    String waitingTime = holder.order.getAccept_order_duration();
                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                    Date date = null;
                                    try {
                                        if (holder.order.getAccept_fulfillment_order_date() != null)
                                            date = sdf.parse(holder.order.getAccept_fulfillment_order_date());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (date != null) {
                                    cal.setTime(date);
                                    cal.add(Calendar.MINUTE, (int) Double.parseDouble(waitingTime));
                                    String currentTime = sdf.format(cal.getTime());

                                    holder.order.setFinish_order_time(currentTime);

                                    String differenceTime = formatDuration(sdf.format(Calendar.getInstance().getTime()), currentTime);

                                    if (!differenceTime.equalsIgnoreCase("00:00:00")) {
                                        String[] date1 = differenceTime.split(":");
                                        long diff;
                                        if (date1.length == 3) {
                                            diff = (Integer.parseInt(date1[2]) * 1000) + (Integer.parseInt(date1[1]) * 60000) + (Integer.parseInt(date1[0]) * 3600000);
                                        } else {
                                            diff = (Integer.parseInt(date1[3]) * 1000) + (Integer.parseInt(date1[2]) * 60000) + (Integer.parseInt(date1[1]) * 3600000) + (Integer.parseInt(date1[0]) * 86400000);
                                        }
                                        holder.countDownTimer = new CountDownTimer(diff, 1000) {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                                long second = (millisUntilFinished / 1000) % 60;
                                                long minute = (millisUntilFinished / (1000 * 60)) % 60;
                                                long hour = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                                                long day = (millisUntilFinished / (1000 * 60 * 60 * 24)) % 7;

                                                String out;

                                                if (day != 0)
                                                    out = String.format("%02d d", day) + ", " + String.format("%02d h", hour) + ", " + String.format("%02d m", minute) + ", " + String.format("%02d s", second);
                                                else if (hour != 0)
                                                    out = String.format("%02d h", hour) + ", " + String.format("%02d m", minute) + ", " + String.format("%02d s", second);
                                                else
                                                    out = String.format("%02d m", minute) + ", " + String.format("%02d s", second);

                                                // Reads the order's pickup flag on each tick, so
                                                // once the bound order is flagged as picked up the
                                                // text stops updating while the timer keeps running.
                                                if (holder.order.getIs_order_pickup() != 1) {
                                                    holder.timeText.setText(out);
                                                }
                                            }

                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void onFinish() {
                                                holder.timeText.setText("0h" + ", " + "0m" + ", " + "0s");
                                            }
                                        }.start();
                                    }
                                    }
                                }
                            } else if (holder.order.getIs_order_arrived() == 1) {
                                // For an arrived order not yet picked up, the pickup card replaces
                                // the arrived card, and the barcode, scan and verify views are
                                // hidden.
                                holder.pickupOrderCard.setVisibility(View.VISIBLE);
                                holder.arrivedCard.setVisibility(View.GONE);
                                holder.barCodeLayout.setVisibility(View.GONE);
                                holder.scanCard.setVisibility(View.GONE);
                                holder.verifyCard.setVisibility(View.GONE);

                                // The elapsed-time thread starts only with a usable arrival time.
                                // Its ticker rechecks the pickup flag each second and ends the
                                // thread once the flag is set.
                                if (holder.order.getIs_order_pickup() != 1 && holder.order.getOrder_arrived_date_time() != null && !holder.order.getOrder_arrived_date_time().isEmpty() && !holder.order.getOrder_arrived_date_time().equalsIgnoreCase("null")) {

                                    // Starts a thread that updates the waiting time each second.
                                    // The next bind of this holder stops it.
                                    holder.countUpTimer = new ElapsedTimeThread(this, holder);
                                    holder.countUpTimer.start();
                                }

                            }
                        }
                    }
                }
            } else {
                // Companies without the accepted flag show only the accept card among the step
                // cards, with km and time hidden. For a selected company whose type has its
                // pick-up flag at 1, barcode, scan and verify show for every order, and the
                // expander and edit card only for pickup orders, which overrides the config-based
                // edit visibility above.
                holder.acceptOrderCard.setVisibility(View.GONE);
                holder.bottomActionLayout.setVisibility(View.GONE);
                holder.acceptOrderLayout.setVisibility(View.GONE);
                holder.pickupOrderCard.setVisibility(View.GONE);
                holder.arrivedCard.setVisibility(View.GONE);
                holder.barCodeLayout.setVisibility(View.GONE);
                holder.scanCard.setVisibility(View.GONE);
                holder.verifyCard.setVisibility(View.GONE);

                if (selectedCompany.getCompany_type() != null) {
                    if (selectedCompany.getCompany_type().getIs_pick_up() == 1) {
                        if (holder.order.getIspickup() == 1) {
                            holder.pickupExpandLayout.setVisibility(View.VISIBLE);
                            holder.editCard.setVisibility(View.VISIBLE);
                            holder.barCodeLayout.setVisibility(View.VISIBLE);
                            holder.scanCard.setVisibility(View.VISIBLE);
                            holder.verifyCard.setVisibility(View.VISIBLE);
                        } else {
                            holder.pickupExpandLayout.setVisibility(View.GONE);
                            holder.editCard.setVisibility(View.GONE);
                            holder.barCodeLayout.setVisibility(View.VISIBLE);
                            holder.scanCard.setVisibility(View.VISIBLE);
                            holder.verifyCard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.pickupExpandLayout.setVisibility(View.GONE);
                        holder.barCodeLayout.setVisibility(View.GONE);
                        holder.scanCard.setVisibility(View.GONE);
                        holder.verifyCard.setVisibility(View.GONE);
                    }

                }
                holder.acceptCard.setVisibility(View.VISIBLE);
                holder.kmCard.setVisibility(View.GONE);
                holder.timeCard.setVisibility(View.GONE);
            }
        }

        // Runs last, so the area colour overrides the buttons colour the constructor gave the
        // locality cards. The same colour tints seqFab, and unlisted orders get a new random
        // colour on each bind.
        int bgColor = getBgColorForOrder(holder.order.getIdOrMId() + "");

        holder.localityCard.setCardBackgroundColor(bgColor);
        holder.subLocalityCard.setCardBackgroundColor(bgColor);
        holder.seqFab.setBackgroundTintList(ColorStateList.valueOf(bgColor));

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. Every row
     * uses the same layout whatever viewType is.
     */
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new OrderViewHolder(v);
    }


    /**
     * An inner class, so its constructor can use the adapter's company through the colour helpers.
     * It caches the row's views and carries the currently bound order and its timers.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public final TextView customerName,orderIdText, customerAddress, contactPerson, contactNumber, totalQty, totalPrice,
                paymentType,  totalPriceTax, acceptText, companyName, finalOrderText,
                seqValue, seqText, kmText, timeText, orderText, notesText, orderNoText,
                deliveryTimeText, barCodeText, pickupAddressText, receiverAddressText, receiverMobileText,
                orderDistanceText, orderRouteText, orderTimeText,
                orderStopText, pickupAddressLabel, deliverAddressText, pickupDateText,
                pickupTimeFromText, pickupTimeToText, vehicleText, areaText, localityText;
        public ImageView statusImage, signatureImage, barCodeImage, mapPinImage;
        public LinearLayout mainLayout, barCodeLayout, callLayout, courierLayout, pickupDateTimeLayout, acceptOrderLayout, finalizeOrderLayout, expandLayout, pickupExpandLayout, actionExpandLayout, bottomActionLayout;
        public RelativeLayout actionsLayout;
        public ImageView pickupExpandImage, actionExpandImage;
        public CardView cardParent, finalOrderCard,  localityCard, subLocalityCard, scanCard, verifyCard,editCard,  acceptCard,  acceptOrderCard, pickupOrderCard, kmCard, timeCard, cafePinCard, arrivedCard, callCard;
        public CoordinatorLayout distanceCoordinator, timeCoordinator;
        public FloatingActionButton timeFab, orderFab, seqFab;
        /**
         * The order last bound here; click listeners and timers read it when they run.
         */
        public Order order;
        /**
         * Used only for label views the constructor does not look up by id.
         */
        OrderItemBinding3 binding;
        /**
         * Set only on countdown paths; onBindViewHolder cancels it before reuse.
         */
        CountDownTimer countDownTimer;
        /**
         * Compared by identity in ElapsedTimeTicker: a tick keeps writing only while this field
         * still holds its thread.
         */
        ElapsedTimeThread countUpTimer;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding for a data-binding layout. The label
            // colouring below dereferences it, so order_item must be such a layout.
            binding = DataBindingUtil.bind(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
            customerName = itemView.findViewById(R.id.or_customer_name);
            companyName = itemView.findViewById(R.id.company_name);
            customerAddress = itemView.findViewById(R.id.or_customer_address);
            contactPerson = itemView.findViewById(R.id.or_contact_person);
            contactNumber = itemView.findViewById(R.id.or_contact_number);
            totalQty = itemView.findViewById(R.id.or_total_qty);
            totalPrice = itemView.findViewById(R.id.or_total_price);
            paymentType = itemView.findViewById(R.id.or_payment_type);
            statusImage = itemView.findViewById(R.id.status_img);
            signatureImage = itemView.findViewById(R.id.ivSignature);
            mapPinImage = itemView.findViewById(R.id.mapPinImage);
            callLayout = itemView.findViewById(R.id.ll_call);
            seqValue = itemView.findViewById(R.id.new_seq_val_txt);
            totalPriceTax = itemView.findViewById(R.id.or_total_price_tax);
            acceptText = itemView.findViewById(R.id.tvAccept);
            finalOrderText = itemView.findViewById(R.id.txt_final_order);
            seqFab = itemView.findViewById(R.id.seq_fab);
            seqText = itemView.findViewById(R.id.txt_seq_text);
            kmText = itemView.findViewById(R.id.txt_km);
            timeText = itemView.findViewById(R.id.txt_time);
            orderText = itemView.findViewById(R.id.txt_order_text);
            orderIdText =itemView.findViewById(R.id.orderidTxt);
            notesText = itemView.findViewById(R.id.txt_notes);
            orderNoText = itemView.findViewById(R.id.txt_order_no);
            deliveryTimeText = itemView.findViewById(R.id.txt_delivery_time);
            barCodeImage = itemView.findViewById(R.id.img_bar_code);
            barCodeText = itemView.findViewById(R.id.txt_bar_code);
            barCodeLayout = itemView.findViewById(R.id.ll_barcode);
            pickupAddressText = itemView.findViewById(R.id.pickup_address);
            receiverAddressText = itemView.findViewById(R.id.recevier_address);
            receiverMobileText = itemView.findViewById(R.id.receiver_mobile);
            courierLayout = itemView.findViewById(R.id.ll_courier);
            pickupDateTimeLayout = itemView.findViewById(R.id.ll_pickup_date_time);
            acceptOrderLayout = itemView.findViewById(R.id.ll_accept_order);
            finalizeOrderLayout = itemView.findViewById(R.id.ll_finalize_order);
            orderDistanceText = itemView.findViewById(R.id.txt_order_distance);
            orderRouteText = itemView.findViewById(R.id.txt_order_route);
            orderTimeText = itemView.findViewById(R.id.txt_order_time);
            orderStopText = itemView.findViewById(R.id.txt_order_stop);
            pickupAddressLabel = itemView.findViewById(R.id.txt_address_pickup);
            deliverAddressText = itemView.findViewById(R.id.txt_address_deliver);
            pickupDateText = itemView.findViewById(R.id.pickup_date);
            pickupTimeFromText = itemView.findViewById(R.id.pickup_time_from);
            pickupTimeToText = itemView.findViewById(R.id.pickup_time_to);
            vehicleText = itemView.findViewById(R.id.pickup_vehicle);
            expandLayout = itemView.findViewById(R.id.ll_expand);
            actionsLayout = itemView.findViewById(R.id.rl_actions);
            pickupExpandLayout = itemView.findViewById(R.id.ll_pickup_expand);
            actionExpandLayout = itemView.findViewById(R.id.ll_action_expand);
            bottomActionLayout = itemView.findViewById(R.id.ll_bottom_action);
            pickupExpandImage = itemView.findViewById(R.id.img_expand_pickup);
            actionExpandImage = itemView.findViewById(R.id.img_expand_action);
            localityCard = itemView.findViewById(R.id.cvLocality);
            subLocalityCard = itemView.findViewById(R.id.cvSubLocality);
            scanCard = itemView.findViewById(R.id.cvScan);
            verifyCard = itemView.findViewById(R.id.cvVerify);
            distanceCoordinator = itemView.findViewById(R.id.coordinator_distance);
            timeCoordinator = itemView.findViewById(R.id.coordinator_time);
            areaText = itemView.findViewById(R.id.area_txt);
            localityText = itemView.findViewById(R.id.locality_txt);
            finalOrderCard = itemView.findViewById(R.id.cvFinalOrder);
            editCard = itemView.findViewById(R.id.cvEditOrder);

            timeFab = itemView.findViewById(R.id.time_fab);
            orderFab = itemView.findViewById(R.id.order_fab);
            // Kept local because only its colour is set; no click listener is attached to it in
            // this adapter.
            CardView mapPinCard = itemView.findViewById(R.id.cvMapPin);
            cardParent = itemView.findViewById(R.id.card_parent);
            acceptCard = itemView.findViewById(R.id.cvAccept);
            acceptOrderCard = itemView.findViewById(R.id.cvAcceptOrder);
            pickupOrderCard = itemView.findViewById(R.id.cvPickupOrder);
            kmCard = itemView.findViewById(R.id.cvKm);
            timeCard = itemView.findViewById(R.id.cvTime);
            cafePinCard = itemView.findViewById(R.id.cvCafePin);
            arrivedCard = itemView.findViewById(R.id.cvArrived);
            callCard = itemView.findViewById(R.id.cvCall);

            // Company colours are applied once per holder, using the adapter's company at creation
            // time. Binds do not reapply them, though the end of each bind recolours the locality
            // cards.
            applyPrimaryTextColour(binding.contactPersonLabel);
            applySecondaryTextColour(contactPerson);
            applyPrimaryTextColour(binding.contactNumberLabel);
            applyPrimaryTextColour(contactNumber);
            applySecondaryTextColour(pickupAddressText);
            applySecondaryTextColour(receiverAddressText);
            applySecondaryTextColour(receiverMobileText);
            applySecondaryTextColour(totalQty);
            applyPrimaryTextColour(binding.totalPriceLabel);
            applySecondaryTextColour(totalPrice);
            applyPrimaryTextColour(binding.totalPriceTaxLabel);
            applySecondaryTextColour(totalPriceTax);
            applyPrimaryTextColour(binding.paymentTypeLabel);
            applySecondaryTextColour(paymentType);
            applyPrimaryColourText(customerName);
            applyButtonsCardColour(localityCard);
            applyButtonsCardColour(subLocalityCard);
            applyButtonsCardColour(scanCard);
            applyButtonsCardColour(verifyCard);
            applyPrimaryColourText(seqValue);
            applyPrimaryColourText(customerAddress);
            applyButtonsCardColour(cafePinCard);
            applyButtonsCardColour(editCard);
            applyButtonsCardColour(finalOrderCard);
            applyButtonsCardColour(acceptCard);
            applyButtonsCardColour(arrivedCard);
            applyButtonsCardColour(callCard);
            applyButtonsCardColour(kmCard);
            applyButtonsCardColour(timeCard);
            applyButtonsCardColour(acceptOrderCard);
            applyButtonsCardColour(pickupOrderCard);
            applySecondaryColourBackground(timeFab);
            applySecondaryColourBackground(orderFab);
            applyButtonsCardColour(mapPinCard);
        }

        /**
         * Adds the address text, so a logged holder shows which order it displays.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + customerAddress.getText() + "'";
        }
    }

}
