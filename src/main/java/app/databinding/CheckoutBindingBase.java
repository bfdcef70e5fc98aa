/*
 * Holds typed references to the views of one large layout so callers can reach them without
 * findViewById, plus two child bindings for included layouts. A concrete subclass resolves the
 * views and passes them into the protected constructor, which forwards the binding component, root
 * view and observed-field count to ViewDataBinding and then stores each reference in a public
 * final field. The class adds no behaviour of its own: it sets no listeners, adapters, text or
 * visibility, so everything after construction is left to ViewDataBinding, the subclass and
 * whoever holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bellevan.app.customViews.CheckBoxPrimaryColor;
import com.bellevan.app.customViews.TextViewPrimaryColor;

/**
 * Abstract because it only stores views; ViewDataBinding's abstract binding methods, such as
 * executeBindings, invalidateAll and setVariable, must come from a subclass, and that subclass
 * also decides which view fills each constructor slot.
 */
public abstract class CheckoutBindingBase extends ViewDataBinding {

    /**
     * Every field is public and final, so callers read a view straight from the binding and none
     * can be replaced once the constructor has run. Each is assigned exactly once there with no
     * null check, so a null argument stays null here and only fails when a caller later uses that
     * field.
     */
    public final TextView textView1;
    public final LinearLayout linearLayout1;
    public final TextView textView2;
    public final LinearLayout linearLayout2;
    /**
     * The two buttons are stored bare; no click listener is attached anywhere in this class, so
     * any reaction to a tap must be wired by the code that holds the binding.
     */
    public final Button button1;
    public final Button button2;
    public final ImageView imageView1;
    public final LinearLayout linearLayout3;
    public final ImageView imageView2;
    public final ImageView imageView3;
    /**
     * The RecyclerView references arrive with no adapter or layout manager set by this class, and
     * a RecyclerView without a layout manager lays out no rows, so a caller must attach both
     * before either list shows anything.
     */
    public final RecyclerView recyclerView1;
    public final LinearLayout linearLayout4;
    public final ImageView imageView4;
    public final LinearLayout linearLayout5;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final RecyclerView recyclerView2;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    /**
     * Declared with an app-specific CheckBox subtype rather than CheckBox, so the value passed for
     * it must be that type or a subclass of it; a plain CheckBox cannot be assigned to this field.
     */
    public final CheckBoxPrimaryColor checkBoxPrimaryColor1;
    /**
     * This holds another binding object, not a view, so the included layout's views are reached
     * through that object rather than through fields of this class.
     */
    public final IncludeSeparatorBinding nestedBinding1;
    public final TextView textView10;
    public final LinearLayout linearLayout6;
    public final TextView textView11;
    /**
     * cardView1 through cardView46 are declared, passed and assigned in one unbroken numeric run;
     * adding or removing a card means changing the field, the constructor parameter, the
     * assignment and the subclass call together, or the positional arguments after it shift.
     */
    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    public final CardView cardView4;
    public final CardView cardView5;
    public final CardView cardView6;
    public final CardView cardView7;
    public final CardView cardView8;
    public final CardView cardView9;
    public final CardView cardView10;
    public final CardView cardView11;
    public final CardView cardView12;
    public final CardView cardView13;
    public final CardView cardView14;
    public final CardView cardView15;
    public final CardView cardView16;
    public final CardView cardView17;
    public final CardView cardView18;
    public final CardView cardView19;
    public final CardView cardView20;
    public final CardView cardView21;
    public final CardView cardView22;
    public final CardView cardView23;
    public final CardView cardView24;
    public final CardView cardView25;
    public final CardView cardView26;
    public final CardView cardView27;
    public final CardView cardView28;
    public final CardView cardView29;
    public final CardView cardView30;
    public final CardView cardView31;
    public final CardView cardView32;
    public final CardView cardView33;
    public final CardView cardView34;
    public final CardView cardView35;
    public final CardView cardView36;
    public final CardView cardView37;
    public final CardView cardView38;
    public final CardView cardView39;
    public final CardView cardView40;
    public final CardView cardView41;
    public final CardView cardView42;
    public final CardView cardView43;
    public final CardView cardView44;
    public final CardView cardView45;
    public final CardView cardView46;
    /**
     * Plain EditText and TextInputEditText fields are interleaved here in the same order as the
     * constructor parameters. Since TextInputEditText extends EditText, an input field placed in a
     * plain EditText slot still compiles, so an ordering mistake in this run is not caught by the
     * compiler.
     */
    public final EditText editText1;
    public final TextView textView12;
    public final TextView textView13;
    public final EditText editText2;
    public final TextInputEditText textInputEditText1;
    public final EditText editText3;
    public final TextInputEditText textInputEditText2;
    public final EditText editText4;
    public final EditText editText5;
    public final TextInputEditText textInputEditText3;
    public final TextInputEditText textInputEditText4;
    /**
     * The four floating action buttons get no listener, icon or visibility from this class; all of
     * that is left to callers.
     */
    public final FloatingActionButton floatingActionButton1;
    public final FloatingActionButton floatingActionButton2;
    public final FloatingActionButton floatingActionButton3;
    public final FloatingActionButton floatingActionButton4;
    public final LinearLayout linearLayout7;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    /**
     * relativeLayout1 is the only RelativeLayout reference and sits just before the long run of
     * LinearLayouts, so it marks the boundary a maintainer can check when verifying argument
     * order.
     */
    public final RelativeLayout relativeLayout1;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final LinearLayout linearLayout13;
    public final LinearLayout linearLayout14;
    public final LinearLayout linearLayout15;
    public final LinearLayout linearLayout16;
    public final LinearLayout linearLayout17;
    public final LinearLayout linearLayout18;
    public final LinearLayout linearLayout19;
    public final LinearLayout linearLayout20;
    public final LinearLayout linearLayout21;
    public final LinearLayout linearLayout22;
    public final LinearLayout linearLayout23;
    public final LinearLayout linearLayout24;
    public final LinearLayout linearLayout25;
    public final LinearLayout linearLayout26;
    public final LinearLayout linearLayout27;
    public final LinearLayout linearLayout28;
    public final LinearLayout linearLayout29;
    public final LinearLayout linearLayout30;
    public final LinearLayout linearLayout31;
    public final LinearLayout linearLayout32;
    public final LinearLayout linearLayout33;
    public final LinearLayout linearLayout34;
    public final LinearLayout linearLayout35;
    public final LinearLayout linearLayout36;
    public final ImageView imageView9;
    public final TextView textView21;
    public final TextView textView22;
    public final LinearLayout linearLayout37;
    public final LinearLayout linearLayout38;
    public final LinearLayout linearLayout39;
    public final TextView textView23;
    public final TextView textView24;
    public final LinearLayout linearLayout40;
    /**
     * Second child binding, typed for the included search layout; like nestedBinding1 it is
     * received and stored here, never created or rebound by this class.
     */
    public final IncludeSearchBinding nestedBinding2;
    /**
     * A third-party signature-drawing view from the SignaturePad library; the binding only keeps
     * the reference, so reading or clearing what was drawn is done by callers through this field.
     */
    public final SignaturePad signaturePad1;
    /**
     * The three spinners receive no adapter or selection listener here; until a caller sets an
     * adapter they have no items to show.
     */
    public final Spinner spinner1;
    public final Spinner spinner2;
    public final Spinner spinner3;
    public final TextView textView25;
    /**
     * TextInputLayout containers show hints and error text for an input field, but this class does
     * not pair any of the four with a particular edit text field; that pairing comes only from the
     * view hierarchy the subclass maps.
     */
    public final TextInputLayout textInputLayout1;
    public final TextInputLayout textInputLayout2;
    public final TextInputLayout textInputLayout3;
    public final TextInputLayout textInputLayout4;
    public final TextView textView26;
    public final TextView textView27;
    /**
     * Like checkBoxPrimaryColor1, this uses an app-specific TextView subtype, so only that type or
     * a subclass of it can be stored here.
     */
    public final TextViewPrimaryColor textViewPrimaryColor1;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;
    public final TextView textView33;
    public final TextView textView34;
    public final TextView textView35;
    public final TextView textView36;
    public final TextView textView37;
    public final TextView textView38;
    public final TextView textView39;
    public final TextView textView40;
    public final TextView textView41;
    public final TextView textView42;
    public final TextView textView43;
    public final TextView textView44;
    public final TextView textView45;
    public final TextView textView46;
    public final TextView textView47;
    public final TextView textView48;

    /**
     * Every argument after localFieldCount is positional and many neighbours share a type, so a
     * subclass that passes two TextViews or two CardViews in swapped order still compiles but
     * points each field at the wrong view. Keep this parameter list, the field declarations and
     * the assignment order in step when editing any of them.
     */
    protected CheckoutBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  TextView textView1, LinearLayout linearLayout1, TextView textView2, LinearLayout linearLayout2,
                                  Button button1, Button button2, ImageView imageView1, LinearLayout linearLayout3,
                                  ImageView imageView2, ImageView imageView3, RecyclerView recyclerView1,
                                  LinearLayout linearLayout4, ImageView imageView4, LinearLayout linearLayout5,
                                  TextView textView3, TextView textView4, TextView textView5, RecyclerView recyclerView2,
                                  TextView textView6, TextView textView7, TextView textView8, TextView textView9,
                                  CheckBoxPrimaryColor checkBoxPrimaryColor1, IncludeSeparatorBinding nestedBinding1, TextView textView10, LinearLayout linearLayout6, TextView textView11, CardView cardView1,
                                  CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5,
                                  CardView cardView6, CardView cardView7, CardView cardView8, CardView cardView9,
                                  CardView cardView10, CardView cardView11, CardView cardView12, CardView cardView13, CardView cardView14, CardView cardView15,
                                  CardView cardView16, CardView cardView17, CardView cardView18, CardView cardView19,
                                  CardView cardView20, CardView cardView21, CardView cardView22, CardView cardView23,
                                  CardView cardView24, CardView cardView25, CardView cardView26, CardView cardView27,
                                  CardView cardView28, CardView cardView29, CardView cardView30, CardView cardView31,
                                  CardView cardView32, CardView cardView33, CardView cardView34, CardView cardView35,
                                  CardView cardView36, CardView cardView37, CardView cardView38, CardView cardView39, CardView cardView40,
                                  CardView cardView41, CardView cardView42, CardView cardView43, CardView cardView44,
                                  CardView cardView45, CardView cardView46, EditText editText1, TextView textView12,
                                  TextView textView13, EditText editText2, TextInputEditText textInputEditText1, EditText editText3, TextInputEditText textInputEditText2, EditText editText4, EditText editText5, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, FloatingActionButton floatingActionButton1, FloatingActionButton floatingActionButton2, FloatingActionButton floatingActionButton3, FloatingActionButton floatingActionButton4, LinearLayout linearLayout7, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, RelativeLayout relativeLayout1, LinearLayout linearLayout8, LinearLayout linearLayout9,
                                  LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15,
                                  LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19, LinearLayout linearLayout20, LinearLayout linearLayout21,
                                  LinearLayout linearLayout22, LinearLayout linearLayout23, LinearLayout linearLayout24, LinearLayout linearLayout25, LinearLayout linearLayout26, LinearLayout linearLayout27,
                                  LinearLayout linearLayout28, LinearLayout linearLayout29, LinearLayout linearLayout30, LinearLayout linearLayout31, LinearLayout linearLayout32,
                                  LinearLayout linearLayout33, LinearLayout linearLayout34, LinearLayout linearLayout35, LinearLayout linearLayout36,
                                  ImageView imageView9, TextView textView21, TextView textView22, LinearLayout linearLayout37, LinearLayout linearLayout38, LinearLayout linearLayout39, TextView textView23,
                                  TextView textView24, LinearLayout linearLayout40, IncludeSearchBinding nestedBinding2, SignaturePad signaturePad1, Spinner spinner1, Spinner spinner2,
                                  Spinner spinner3, TextView textView25, TextInputLayout textInputLayout1, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3,
                                  TextInputLayout textInputLayout4, TextView textView26, TextView textView27, TextViewPrimaryColor textViewPrimaryColor1, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38, TextView textView39, TextView textView40, TextView textView41, TextView textView42, TextView textView43, TextView textView44, TextView textView45, TextView textView46, TextView textView47, TextView textView48) {
        // Java requires this call first; ViewDataBinding sizes its table of observed fields from
        // localFieldCount, so a subclass that later registers an observed field with an id at or
        // above that count would fall outside the table.
        super(bindingComponent, root, localFieldCount);
        // Plain reference copies: no view is inflated, measured or modified here, so construction
        // does no view work beyond storing references.
        this.textView1 = textView1;
        this.linearLayout1 = linearLayout1;
        this.textView2 = textView2;
        this.linearLayout2 = linearLayout2;
        this.button1 = button1;
        this.button2 = button2;
        this.imageView1 = imageView1;
        this.linearLayout3 = linearLayout3;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.recyclerView1 = recyclerView1;
        this.linearLayout4 = linearLayout4;
        this.imageView4 = imageView4;
        this.linearLayout5 = linearLayout5;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.recyclerView2 = recyclerView2;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.checkBoxPrimaryColor1 = checkBoxPrimaryColor1;
        this.nestedBinding1 = nestedBinding1;
        this.textView10 = textView10;
        this.linearLayout6 = linearLayout6;
        this.textView11 = textView11;
        // Parameters and fields share names, so the this. prefix is what selects the field;
        // without it the parameter would be assigned to itself and the final field left
        // unassigned, which Java rejects at compile time.
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.cardView6 = cardView6;
        this.cardView7 = cardView7;
        this.cardView8 = cardView8;
        this.cardView9 = cardView9;
        this.cardView10 = cardView10;
        this.cardView11 = cardView11;
        this.cardView12 = cardView12;
        this.cardView13 = cardView13;
        this.cardView14 = cardView14;
        this.cardView15 = cardView15;
        this.cardView16 = cardView16;
        this.cardView17 = cardView17;
        this.cardView18 = cardView18;
        this.cardView19 = cardView19;
        this.cardView20 = cardView20;
        this.cardView21 = cardView21;
        this.cardView22 = cardView22;
        this.cardView23 = cardView23;
        this.cardView24 = cardView24;
        this.cardView25 = cardView25;
        this.cardView26 = cardView26;
        this.cardView27 = cardView27;
        this.cardView28 = cardView28;
        this.cardView29 = cardView29;
        this.cardView30 = cardView30;
        this.cardView31 = cardView31;
        this.cardView32 = cardView32;
        this.cardView33 = cardView33;
        this.cardView34 = cardView34;
        this.cardView35 = cardView35;
        this.cardView36 = cardView36;
        this.cardView37 = cardView37;
        this.cardView38 = cardView38;
        this.cardView39 = cardView39;
        this.cardView40 = cardView40;
        this.cardView41 = cardView41;
        this.cardView42 = cardView42;
        this.cardView43 = cardView43;
        this.cardView44 = cardView44;
        this.cardView45 = cardView45;
        this.cardView46 = cardView46;
        this.editText1 = editText1;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.editText2 = editText2;
        this.textInputEditText1 = textInputEditText1;
        this.editText3 = editText3;
        this.textInputEditText2 = textInputEditText2;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.textInputEditText3 = textInputEditText3;
        this.textInputEditText4 = textInputEditText4;
        this.floatingActionButton1 = floatingActionButton1;
        this.floatingActionButton2 = floatingActionButton2;
        this.floatingActionButton3 = floatingActionButton3;
        this.floatingActionButton4 = floatingActionButton4;
        this.linearLayout7 = linearLayout7;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.relativeLayout1 = relativeLayout1;
        // linearLayout8 through linearLayout36 form one block of 29 consecutive arguments of the
        // same type, the stretch where a shifted or missing argument is least likely to be noticed
        // by reading the subclass call.
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout17 = linearLayout17;
        this.linearLayout18 = linearLayout18;
        this.linearLayout19 = linearLayout19;
        this.linearLayout20 = linearLayout20;
        this.linearLayout21 = linearLayout21;
        this.linearLayout22 = linearLayout22;
        this.linearLayout23 = linearLayout23;
        this.linearLayout24 = linearLayout24;
        this.linearLayout25 = linearLayout25;
        this.linearLayout26 = linearLayout26;
        this.linearLayout27 = linearLayout27;
        this.linearLayout28 = linearLayout28;
        this.linearLayout29 = linearLayout29;
        this.linearLayout30 = linearLayout30;
        this.linearLayout31 = linearLayout31;
        this.linearLayout32 = linearLayout32;
        this.linearLayout33 = linearLayout33;
        this.linearLayout34 = linearLayout34;
        this.linearLayout35 = linearLayout35;
        this.linearLayout36 = linearLayout36;
        this.imageView9 = imageView9;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.linearLayout37 = linearLayout37;
        this.linearLayout38 = linearLayout38;
        this.linearLayout39 = linearLayout39;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.linearLayout40 = linearLayout40;
        // nestedBinding2 sits between linearLayout40 and signaturePad1 in the parameter list and
        // here; because a binding is not a View, moving it in the parameter list alone makes the
        // subclass call fail to compile rather than silently misassign it.
        this.nestedBinding2 = nestedBinding2;
        this.signaturePad1 = signaturePad1;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.textView25 = textView25;
        this.textInputLayout1 = textInputLayout1;
        this.textInputLayout2 = textInputLayout2;
        this.textInputLayout3 = textInputLayout3;
        this.textInputLayout4 = textInputLayout4;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textViewPrimaryColor1 = textViewPrimaryColor1;
        // textView28 through textView48 are the last 21 arguments, all TextView, so the subclass
        // call must end with exactly that many TextViews; supplying one too few or too many is a
        // compile error, but passing them in a different order is not.
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.textView48 = textView48;
    }




}
