/*
 * Binds order items to rows where a checker counts received units, picks an accept or reject
 * grade, adds comments and reports the result. Each row's counter lives only in its quantity text
 * view, where the label "Add" stands for zero, and the add button stops at the ordered quantity.
 * Accepting or rejecting copies the entered count, comments, grade and a QC value ("1" for accept,
 * "2" for reject) into the shared OrderItem, then calls the listener with action 1002. The picker
 * button calls the listener with 1001. Product images load through Glide for http URLs; otherwise
 * the app icon is shown.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.DeliveryTimeAdapter;
import com.bumptech.glide.Glide;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DeliveryTime;
import com.bellevan.app.models.OrderItem;
import com.warehouse.ksa.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter2 extends RecyclerView.Adapter<OrderItemAdapter2.OrderItemViewHolder> {

    /**
     * Held by reference, not copied. getOrderItems returns this same list, so the caller sees the
     * fields that the accept and reject handlers write into each item.
     */
    private List<OrderItem> orderItems;
    /**
     * context and company are read by the non-static OrderItemViewHolder constructor through the
     * enclosing adapter. Both are assigned in the adapter constructor, so they are set before
     * RecyclerView can create any holder.
     */
    private Context context;
    private Company company;

    /**
     * Callback for row actions. In this adapter actionType is 1001 for the picker button and 1002
     * after an accept or reject has been written into the item.
     */
    public interface OnOrderItemActionListener {
        void onItemAction(OrderItem item, int position, int actionType);
    }

    private OnOrderItemActionListener listener;

    /**
     * Caches one row's views and builds that row's two grade spinners. Every holder gets its own
     * grade lists and DeliveryTimeAdapter instances.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage,addButton,subButton;
        public TextView productName;
        public TextView productQty;
        public TextView quantityText;
        public TextView acceptText;
        public TextView rejectText;
        public ImageView pickerButton;
        public ImageView updateButton;
        public ImageView holderImage;
        public LinearLayout detailLayout;
        public LinearLayout gradesLayout;
        public LinearLayout commentsLayout;
        View rootView;

        private Spinner acceptSpinner;
        private List<DeliveryTime> acceptGrades;
        private DeliveryTimeAdapter acceptAdapter;

        private Spinner rejectSpinner;
        private List<DeliveryTime> rejectGrades;
        private DeliveryTimeAdapter rejectAdapter;
        public EditText commentsInput;
        public OrderItemViewHolder(View view) {
            super(view);
            //load the elements from the item layout
            rootView = view;
            productImage = rootView.findViewById(R.id.product_image);
            productName = rootView.findViewById(R.id.product_name);
            productQty = rootView.findViewById(R.id.product_qty);
            commentsInput = rootView.findViewById(R.id.et_details);
            pickerButton = rootView.findViewById(R.id.img_picker);
            holderImage = rootView.findViewById(R.id.img_holder);
            updateButton = rootView.findViewById(R.id.img_update);
            acceptText = rootView.findViewById(R.id.txt_accept);
            rejectText = rootView.findViewById(R.id.txt_reject);
            gradesLayout =  rootView.findViewById(R.id.ll_grades);
            commentsLayout =  rootView.findViewById(R.id.ll_comments);
            detailLayout = rootView.findViewById(R.id.detail_layout);
            quantityText = rootView.findViewById(R.id.text_quantity);
            addButton = rootView.findViewById(R.id.image_add);
            subButton = rootView.findViewById(R.id.image_sub);
            //hide the decrement button by default
            subButton.setVisibility(View.INVISIBLE);


            // The entry with id 0 is a prompt, not a grade. The accept and reject click handlers
            // refuse it, and the spinner listeners hide the comments when it is chosen. Accept
            // grades use ids 1 to 3.
            acceptGrades = new ArrayList<>();
            acceptGrades.add(new DeliveryTime(0, "Accept Grades"));
            acceptGrades.add(new DeliveryTime(1, "A"));
            acceptGrades.add(new DeliveryTime(2, "B"));
            acceptGrades.add(new DeliveryTime(3, "C"));

            // Reject grades use ids 4 to 6, so they don't overlap the accept ids. Id 0 again marks
            // the prompt.
            rejectGrades = new ArrayList<>();
            rejectGrades.add(new DeliveryTime(0, "Reject Grades"));
            rejectGrades.add(new DeliveryTime(4, "D"));
            rejectGrades.add(new DeliveryTime(5, "E"));
            rejectGrades.add(new DeliveryTime(6, "F"));

            // Initialize spinners
            acceptSpinner =  rootView.findViewById(R.id.sp_grade_spinner);
            // Built from the adapter's context and company fields, which are already assigned by
            // the time onCreateViewHolder runs.
            acceptAdapter = new DeliveryTimeAdapter(context, acceptGrades, company,1)
            ;
            acceptSpinner.setAdapter(acceptAdapter);

            rejectSpinner =  rootView.findViewById(R.id.sp_reject_spinner);
            rejectAdapter = new DeliveryTimeAdapter(context, rejectGrades, company,1);
            rejectSpinner.setAdapter(rejectAdapter);

        }
    }


    /**
     * listener may be null; each call site checks it before use.
     */
    public OrderItemAdapter2(Context context, List<OrderItem> items, Company company, OnOrderItemActionListener listener) {
        this.orderItems = items;
        this.context = context;
        this.company = company;
        this.listener = listener; // Assign the listener
    }


    //increment the count
    private double incrementQuantity(TextView quantity_text, ImageView sub_button, LinearLayout gradesLayout,LinearLayout commentsLayout) {
        // Reads the count back from the text view because the row keeps no other counter. The
        // labels "Remove" and "Add" count as 0, and any other non-numeric text makes
        // Integer.valueOf throw NumberFormatException. Example: "Add" becomes 0, so 1 is passed to
        // setItemQuantity, which shows "1".
        String quantity = quantity_text.getText().toString();

        if (quantity.equalsIgnoreCase("Remove") || quantity.equalsIgnoreCase("Add") || quantity.equalsIgnoreCase("Add")) {
            quantity = "0";
        }
        return setItemQuantity(Integer.valueOf(quantity) + 1, quantity_text, sub_button,gradesLayout,commentsLayout);
    }

    //sets the quantity and updates the visibility of the row's controls
    private double setItemQuantity(int quantity, TextView quantity_text, ImageView sub_button, LinearLayout gradesLayout, LinearLayout commentsLayout) {
        // Writes the number first, then parses it back as a double for the return value; the
        // checks below adjust visibility. Example: quantity 2 shows "2", makes the decrement
        // button and the grade area visible, and returns 2.0.
        quantity_text.setText(String.valueOf(quantity));
        double qty = Double.valueOf(quantity_text.getText().toString());
        if (quantity > 0)
        {
            sub_button.setVisibility(View.VISIBLE);
            gradesLayout.setVisibility(View.VISIBLE);
        }
        // A zero or negative count resets the row. The label goes back to "Add", the decrement
        // button and the grade and comments areas hide, and 0 is returned, so the counter never
        // shows a value below zero. Example: decrementing "1" gives 0, so the text reads "Add"
        // again.
        if (quantity <= 0)
        {
            qty = 0;
            sub_button.setVisibility(View.INVISIBLE);
            gradesLayout.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            quantity_text.setText("Add");
        }
        return qty;
    }
    //decrement the count
    private double decrementQuantity(TextView  quantity_text, ImageView sub_button, LinearLayout gradesLayout, LinearLayout commentsLayout) {
        // Uses the same label handling as incrementQuantity. Decrementing from "Add" gives -1,
        // which setItemQuantity turns back into "Add".
        String quantity = quantity_text.getText().toString();
        if (quantity.equalsIgnoreCase("Remove") || quantity.equalsIgnoreCase("Add") || quantity.equalsIgnoreCase("Add")) {
            quantity = "0";
        }
        int quantityToDecrement = Integer.valueOf(quantity) - 1;
        return setItemQuantity(quantityToDecrement, quantity_text, sub_button,gradesLayout,commentsLayout);
    }



    @Override
    public long getItemId(int position) {
        // Delegates to RecyclerView.Adapter, which returns NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    public List<OrderItem> getOrderItems() {
        // Returns the live list, including the values written by accept and reject.
        return orderItems;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderItemAdapter2.OrderItemViewHolder holder, int position) {
        // Every listener below is set again on each bind. Each closure therefore captures this
        // item and the position it had at bind time, replacing the listeners a recycled holder
        // carried before.
        final OrderItem orderItem = orderItems.get(position);
        // The URL must be non-null, non-empty and contain "http" to be loaded through Glide.
        if ((orderItem.getProduct().getImage_url() != null) &&
                (!orderItem.getProduct().getImage_url().isEmpty()) &&
                (orderItem.getProduct().getImage_url().contains("http"))) {
            Glide.with(context)
                    .load(orderItem.getProduct().getImage_url())
                    .into(holder.productImage);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so it cannot
            // overwrite the fallback image later. The app's own icon is then shown.
            Glide.with(context).clear(holder.productImage);
            try {
                String packageName = context.getApplicationContext().getPackageName();
                Drawable image = context.getPackageManager().getApplicationIcon(packageName);
                holder.productImage.setImageDrawable(image);
            }catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
                // A fixed drawable resource id is used when the app icon cannot be looked up.
                holder.productImage.setImageResource(2131230986);
            }
        }
        holder.productName.setText("" + orderItem.getProduct().getName());
        // Shows the ordered quantity. The counter in quantityText is separate and is capped by
        // this value.
        holder.productQty.setText("QTY : " + orderItem.getQuantity());

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String quantity = holder.quantityText.getText().toString();

                if (quantity.equalsIgnoreCase("Remove") || quantity.equalsIgnoreCase("Add") || quantity.equalsIgnoreCase("Add")) {
                    quantity = "0";
                }
                // Caps the counter at the ordered quantity. With 3 ordered, "2" goes to 3, while
                // "3" stays unchanged.
                if (Integer.valueOf(quantity) < orderItem.getQuantity()) {
                    incrementQuantity(holder.quantityText,holder.subButton,holder.gradesLayout,holder.commentsLayout);
                }
            }
        });

        holder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No lower-bound check is needed, because setItemQuantity turns any count at or
                // below zero into "Add".
                decrementQuantity(holder.quantityText,holder.subButton,holder.gradesLayout,holder.commentsLayout);

            }
        });
        //OnItemSelectedListener for Accept Spinner
        holder.acceptSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any real grade (not the prompt at index 0) reveals the comments area and the
                // picker button; the prompt hides them. The reject spinner drives the same views,
                // so whichever spinner changed last decides their visibility.
                if(position != 0) {
                    holder.commentsLayout.setVisibility(View.VISIBLE);
                    holder.pickerButton.setVisibility(View.VISIBLE);
                }else{
                    holder.commentsLayout.setVisibility(View.GONE);
                    holder.pickerButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //OnItemSelectedListener for Reject Spinner
        holder.rejectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position != 0) {
                    holder.commentsLayout.setVisibility(View.VISIBLE);
                    holder.pickerButton.setVisibility(View.VISIBLE);
                }else{
                    holder.commentsLayout.setVisibility(View.GONE);
                    holder.pickerButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //trigger for picker button in a row
        holder.pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports a picker press for this item, together with the position captured
                    // when the row was bound.
                    listener.onItemAction(orderItem, position, 1001); // Call the listener method
                }
            }
        });
        //trigger for updateButton in a row
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the visibility of the detail layout
                if (holder.detailLayout.getVisibility() == View.VISIBLE) {
                    holder.detailLayout.setVisibility(View.GONE);
                } else {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //if image_base64 has a string then convert
        if (orderItem.getImageBase64() != null && !orderItem.getImageBase64().isEmpty()){
            // Decodes only the second comma-separated piece of the string, as in a data URI. A
            // string with no comma throws ArrayIndexOutOfBoundsException.
            byte[] decodedString = Base64.decode(orderItem.getImageBase64().split(",")[1], Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode, which leaves the image view
            // empty.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.holderImage.setVisibility(View.VISIBLE);
            holder.holderImage.setImageBitmap(decodedByte);

        }
        //trigger for the accept button in a row
        holder.acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected item comes from this row's own accept list of DeliveryTime entries,
                // so the cast holds. An id of 0 means the prompt is still selected.
                DeliveryTime selectedGrade = (DeliveryTime) holder.acceptSpinner.getSelectedItem();
                //Check if first grade is selected
                if (selectedGrade.getId() == 0) {
                    Toast.makeText(context, "Please select the Accepted garde first.", Toast.LENGTH_LONG).show();
                } else {

                    // The counter must show a number here. If it still reads "Add",
                    // Integer.valueOf throws NumberFormatException, so at least one unit must be
                    // added first.
                    String instructions = holder.commentsInput.getText().toString().trim();
                    String enterQty = holder.quantityText.getText().toString().trim();
                    String grade = selectedGrade.getDelivery_time();
                    String qcGrade = "1"; // Accepted
                    // Writes straight into the shared OrderItem, so these values remain in the
                    // list returned by getOrderItems even if no listener is set.
                    orderItem.setComments(instructions);
                    orderItem.setEnterQuantity(Integer.valueOf(enterQty));
                    orderItem.setGrade(grade);
                    orderItem.setQc_value(qcGrade);
                    //notify the listener
                    if (listener != null) {
                        // The detail layout collapses only when a listener has received the
                        // result.
                        listener.onItemAction(orderItem, position, 1002); // Call the listener method
                        holder.detailLayout.setVisibility(View.GONE);
                    }
                }

            }
        });
        //trigger for the reject button in a row
        holder.rejectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the accept handler but reads the reject spinner and stores QC value "2".
                // The same rule applies: the counter must show a number.
                DeliveryTime selectedGrade =(DeliveryTime) holder.rejectSpinner.getSelectedItem();
                //Check if first grade is selected
                if (selectedGrade.getId() == 0) {
                    Toast.makeText(context, "Please select the Rejected garde first.", Toast.LENGTH_LONG).show();
                } else {
                    String instructions = holder.commentsInput.getText().toString().trim();
                    String enterQty = holder.quantityText.getText().toString().trim();
                    String grade = selectedGrade.getDelivery_time();
                    String qcGrade = "2"; // Rejected
                    orderItem.setComments(instructions);
                    orderItem.setEnterQuantity(Integer.valueOf(enterQty));
                    orderItem.setGrade(grade);
                    orderItem.setQc_value(qcGrade);
                    //notify the listener
                    if (listener != null) {
                        // Uses the same 1002 action code as acceptance; the QC value stored on the
                        // item is what tells the two apart.
                        listener.onItemAction(orderItem, position, 1002); // Call the listener method
                        holder.detailLayout.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @NonNull
    @Override
    public OrderItemAdapter2.OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_item_details, parent, false);
        return new OrderItemAdapter2.OrderItemViewHolder(view);
    }


}
