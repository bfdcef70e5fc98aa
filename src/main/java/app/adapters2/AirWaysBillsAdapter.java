/*
 * Binds a list of air waybill records into cards in a RecyclerView, with one card per bill.
 * onCreateViewHolder inflates the card, and the view holder looks up every view. When translation
 * labels are present, the holder translates the fixed captions once and switches the card to
 * right-to-left. onBindViewHolder then fills each card from three sources: the bill itself for
 * sender, receiver, account and shipment fields, the company passed in for name and logo, and the
 * order held statically in BaseApplication.currentOrder for tracking number, barcode and merchant
 * logo. Those last three are therefore the same on every card.
 */
package app.adapters2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.AirWaysBillsModal;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

import utils.ImageLoader;
import utils.Translator;

public class AirWaysBillsAdapter extends RecyclerView.Adapter<AirWaysBillsAdapter.AirWaysBillsViewHolder> {


    private Context context;
    /**
     * Held by reference, and row positions index it directly, so getItemCount and the "x of y"
     * piece count both follow its current size.
     */
    private List<AirWaysBillsModal> bills;
    /**
     * Read by the view holder when it is created. An empty list leaves the layout's own caption
     * text and the default layout direction.
     */
    private ArrayList<LanguageLabels> languageLabels;
    private Company company;


    public AirWaysBillsAdapter(List<AirWaysBillsModal> bills, Activity context, ArrayList<LanguageLabels>
            languageLabels, Company company) {
        this.bills = bills;
        this.context = context;
        this.company = company;
        this.languageLabels = languageLabels;
    }

    @Override
    public AirWaysBillsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the card gets layout params from the parent, while RecyclerView
        // itself attaches the view.
        View linearLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_airwaysbill_item, parent, false);
        return new AirWaysBillsViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(AirWaysBillsViewHolder holder, int position) {
        // The bill is stored on the holder for this bind. A null entry skips all binding, so a
        // recycled card keeps whatever it last showed.
        holder.bill = bills.get(position);
        if (holder.bill != null) {
            // With no company, the company name and logo views are not touched at all.
            if (this.company != null) {
                holder.companyName.setText(company.getFullName());
                // Only a logo value containing "http" is loaded remotely. A null value or any
                // other string falls back to the bundled default_image_loading drawable.
                if (this.company.getLogoUrl() != null && this.company.getLogoUrl().contains("http")) {
                    // 2131230986: placeholder drawable resource
                    ImageLoader.load(this.company.getLogoUrl(), 2131230986, holder.companyLogo);
                } else {
                    ImageLoader.loadResource(R.drawable.default_image_loading, holder.companyLogo);
                }
            }
            // currentOrder is shared static state, not per bill. When it is null, the tracking
            // number, barcode and merchant logo are left unchanged.
            if (BaseApplication.currentOrder != null) {
                holder.trackingNo.setText(BaseApplication.currentOrder.getTracking_no());
                if (BaseApplication.currentOrder.getTracking_bar_code() != null && BaseApplication.currentOrder.getTracking_bar_code().contains("http")) {
                    ImageLoader.load(BaseApplication.currentOrder.getTracking_bar_code(), 2131230986, holder.barCodeImage);
                } else {
                    ImageLoader.loadResource(R.drawable.default_image_loading, holder.barCodeImage);
                }
                // The merchant logo comes only from the first entry of the order's company list. A
                // null list, an empty list or a null first entry leaves merchantLogo unchanged.
                if (BaseApplication.currentOrder.getOrder_company() != null && !BaseApplication.currentOrder.getOrder_company().isEmpty() && BaseApplication.currentOrder.getOrder_company().get(0) != null) {
                    if (BaseApplication.currentOrder.getOrder_company().get(0).getLogoUrl() != null && BaseApplication.currentOrder.getOrder_company().get(0).getLogoUrl().contains("http")) {
                        ImageLoader.load(BaseApplication.currentOrder.getOrder_company().get(0).getLogoUrl(), 2131230986, holder.merchantLogo);
                    } else {
                        ImageLoader.loadResource(R.drawable.default_image_loading, holder.merchantLogo);
                    }
                }
            }
            // Every bill is expected to carry account, sender, receiver and shipment detail
            // objects, because their getters are called without checks.
            holder.accountName.setText(holder.bill.getAccountDetails().getLong_name());
            holder.accountAddress.setText(holder.bill.getAccountDetails().getAddress());
            holder.senderName.setText(holder.bill.getSender_details().getCustmer_name());
            holder.senderAddress.setText(holder.bill.getSender_details().getCustmer_address());
            holder.senderPhone.setText(holder.bill.getSender_details().getCustmer_phone_number());
            holder.receiverName.setText(holder.bill.getReceiver_details().getReceiver_name());
            holder.receiverAddress.setText(holder.bill.getReceiver_details().getReceiver_address());
            holder.receiverPhone.setText(holder.bill.getReceiver_details().getReceiver_phone_number());
            // The postcode row is shown only when the postcode does not contain "N'A". That marker,
            // or null, hides the row.
            if (holder.bill.getReceiver_details().getPostcode() != null && !holder.bill.getReceiver_details().getPostcode().contains("N'A")) {
                holder.postcodeLayout.setVisibility(View.VISIBLE);
                holder.postcode.setText(holder.bill.getReceiver_details().getPostcode());
            } else {
                holder.postcodeLayout.setVisibility(View.GONE);
            }
            holder.orderId.setText(holder.bill.getShipment_details().getOrder_id());
            holder.refId.setText(holder.bill.getShipment_details().getReference_id());
            holder.deliveryDate.setText(holder.bill.getShipment_details().getDelivery_date());
            holder.notes.setText(holder.bill.getShipment_details().getOrder_notes());
            // The int sum is evaluated before string concatenation: at position 0 with 3 bills
            // this gives 1, then "1 of 3", with "of" replaced by its translation.
            holder.piecesCount.setText(position + 1 + " " + Translator.translate("of", languageLabels) + " " + bills.size());
            holder.weight.setText(holder.bill.getShipment_details().getWeight());
            holder.codAmount.setText(holder.bill.getShipment_details().getCod_amount());
            holder.amount.setText(holder.bill.getShipment_details().getOrder_amount());
            holder.totalAmount.setText(holder.bill.getShipment_details().getTotal_amount());
            holder.paidAmount.setText(holder.bill.getShipment_details().getPaid_amount());
            holder.collectable.setText(holder.bill.getShipment_details().getCollectable());
        }

    }

    @Override
    public int getItemCount() {
        // One card per bill, including null entries, which are counted but left unbound.
        return bills.size();
    }


    /**
     * Non-static so the constructor can read the adapter's languageLabels.
     */
    public class AirWaysBillsViewHolder extends RecyclerView.ViewHolder {
        CardView cardParent;
        ImageView companyLogo, barCodeImage, merchantLogo;
        TextView companyName, trackingNo, accountName, accountAddress, senderName, senderAddress, senderPhone, receiverName,
                receiverAddress, receiverPhone, postcode, orderId, refId, deliveryDate, notes, piecesCount, weight, codAmount, amount,
                totalAmount, paidAmount, collectable, accountDetailsLabel, accountNameLabel, accountAddressLabel, senderDetailsLabel,
                senderNameLabel,senderAddressLabel,senderPhoneLabel,receiverDetailsLabel,receiverNameLabel,receiverAddressLabel,receiverPhoneLabel
                ,shipmentDetailsLabel,orderIdLabel,refIdLabel,deliveryDateLabel,notesLabel,piecesLabel,weightLabel,codAmountLabel,
                amountLabel,totalAmountLabel,paidAmountLabel,collectedLabel;

        LinearLayout postcodeLayout;
        /**
         * Set in onBindViewHolder, not here, because a holder is reused for different bills.
         */
        AirWaysBillsModal bill;

        public AirWaysBillsViewHolder(View layout) {
            super(layout);
            cardParent = layout.findViewById(R.id.card_parent);
            companyLogo = layout.findViewById(R.id.img_company_logo);
            barCodeImage = layout.findViewById(R.id.img_bar_code);
            merchantLogo = layout.findViewById(R.id.merchant_logo);
            companyName = layout.findViewById(R.id.txt_company_name);
            trackingNo = layout.findViewById(R.id.tracking_no);
            accountName = layout.findViewById(R.id.txt_account_name_value);
            accountAddress = layout.findViewById(R.id.txt_account_address_value);
            senderName = layout.findViewById(R.id.txt_sender_name_value);
            senderAddress = layout.findViewById(R.id.txt_sender_address_value);
            senderPhone = layout.findViewById(R.id.txt_sender_phone_value);
            receiverName = layout.findViewById(R.id.txt_receiver_name_value);
            receiverAddress = layout.findViewById(R.id.txt_receiver_address_value);
            receiverPhone = layout.findViewById(R.id.txt_receiver_phone_value);
            postcode = layout.findViewById(R.id.txt_receiver_postcode_value);
            postcodeLayout = layout.findViewById(R.id.ll_postcode);
            orderId = layout.findViewById(R.id.txt_order_id_value);
            refId = layout.findViewById(R.id.txt_ref_value);
            deliveryDate = layout.findViewById(R.id.txt_delivery_date_value);
            notes = layout.findViewById(R.id.txt_notes_value);
            piecesCount = layout.findViewById(R.id.txt_peices_value);
            weight = layout.findViewById(R.id.txt_weight_value);
            codAmount = layout.findViewById(R.id.txt_cod_value);
            amount = layout.findViewById(R.id.txt_amount_value);
            totalAmount = layout.findViewById(R.id.txt_total_amount_value);
            paidAmount = layout.findViewById(R.id.txt_paid_amount_value);
            collectable = layout.findViewById(R.id.txt_collected_value);

            accountDetailsLabel = layout.findViewById(R.id.txt_account_details);
            accountNameLabel = layout.findViewById(R.id.txt_account_name);
            accountAddressLabel = layout.findViewById(R.id.txt_account_address);
            senderDetailsLabel = layout.findViewById(R.id.txt_sender_details);
            senderNameLabel = layout.findViewById(R.id.txt_sender_name);
            senderAddressLabel = layout.findViewById(R.id.txt_sender_address);
            senderPhoneLabel = layout.findViewById(R.id.txt_sender_phone);
            receiverDetailsLabel = layout.findViewById(R.id.txt_receiver_details);
            receiverNameLabel = layout.findViewById(R.id.txt_receiver_name);
            receiverAddressLabel = layout.findViewById(R.id.txt_receiver_address);
            receiverPhoneLabel = layout.findViewById(R.id.txt_receiver_phone);
            shipmentDetailsLabel = layout.findViewById(R.id.txt_shipment_details);
            orderIdLabel = layout.findViewById(R.id.txt_order_id);
            refIdLabel = layout.findViewById(R.id.txt_ref_id);
            deliveryDateLabel = layout.findViewById(R.id.txt_deliver_date);
            notesLabel = layout.findViewById(R.id.txt_des_notes);
            piecesLabel = layout.findViewById(R.id.txt_no_of_pieces);
            weightLabel = layout.findViewById(R.id.txt_weight);
            codAmountLabel = layout.findViewById(R.id.txt_cod_amount);
            amountLabel = layout.findViewById(R.id.txt_amount);
            totalAmountLabel = layout.findViewById(R.id.txt_total_amount);
            paidAmountLabel = layout.findViewById(R.id.txt_paid_amount);
            collectedLabel = layout.findViewById(R.id.txt_collected);



            // Captions are fixed text, so they are translated once when the holder is created
            // rather than on every bind.
            if (languageLabels.size() > 0) {
                accountDetailsLabel.setText(Translator.translate("Account Details",languageLabels));
                accountNameLabel.setText(Translator.translate("Name",languageLabels)+": ");
                accountAddressLabel.setText(Translator.translate("Address",languageLabels)+": ");
                senderDetailsLabel.setText(Translator.translate("Sender Details",languageLabels));
                senderNameLabel.setText(Translator.translate("Name",languageLabels)+": ");
                senderAddressLabel.setText(Translator.translate("Address",languageLabels)+": ");
                senderPhoneLabel.setText(Translator.translate("Phone",languageLabels)+": ");
                receiverDetailsLabel.setText(Translator.translate("Receiver Details",languageLabels));
                receiverNameLabel.setText(Translator.translate("Name",languageLabels)+": ");
                receiverAddressLabel.setText(Translator.translate("Address",languageLabels)+": ");
                receiverPhoneLabel.setText(Translator.translate("Phone",languageLabels)+": ");
                shipmentDetailsLabel.setText(Translator.translate("Shipment Details",languageLabels));
                orderIdLabel.setText(Translator.translate("Order ID",languageLabels)+": ");
                refIdLabel.setText(Translator.translate("Ref Id",languageLabels)+":    ");
                deliveryDateLabel.setText(Translator.translate("Delivery Date",languageLabels)+": ");
                notesLabel.setText(Translator.translate("Desc/Notes",languageLabels)+": ");
                piecesLabel.setText(Translator.translate("Pieces",languageLabels)+": ");
                weightLabel.setText(Translator.translate("Weight",languageLabels)+": ");
                codAmountLabel.setText(Translator.translate("COD Amount",languageLabels)+": ");
                amountLabel.setText(Translator.translate("Amount",languageLabels)+": ");
                totalAmountLabel.setText(Translator.translate("Total Amount",languageLabels)+": ");
                paidAmountLabel.setText(Translator.translate("Paid Amount",languageLabels)+": ");
                collectedLabel.setText(Translator.translate("Collected",languageLabels)+": ");




                // Any non-empty label list switches the card to right-to-left, whatever language
                // the labels hold.
                cardParent.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            }
        }
    }
}
