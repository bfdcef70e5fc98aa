/*
 * Holds typed references to the views of one layout, so callers reach them as fields instead of
 * looking them up by id. The class is abstract and adds nothing beyond storage: a subclass calls
 * the protected constructor once and passes every view positionally, and each argument lands in
 * the public final field of the same name. The superclass constructor runs first with the binding
 * component, root view and local field count, and then the fields are filled in declaration order.
 * After construction the references never change, so code holding this binding sees the same view
 * objects for as long as it keeps it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.customViews.CardViewPrimaryColor;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

/**
 * Abstract, so an instance only exists through a subclass, which has to obtain every view before
 * calling the constructor; this type stores those views and does nothing else with them.
 */
public abstract class AssetFormBinding extends ViewDataBinding {

    /**
     * Every field here is public final, assigned exactly once in the constructor and never
     * reassigned, so callers may cache a reference. Adding a field means adding a matching
     * constructor parameter and assignment, because Java refuses to compile a blank final field
     * that is left unassigned.
     */
    public final ImageView logoImage;
    public final LinearLayout topContainer;
    public final ImageView secondaryImage;
    public final LinearLayout secondaryContainer;
    /**
     * Both cover-flow fields share the FeatureCoverFlow type from the imported coverflow library,
     * so a subclass that passes them in the wrong order still compiles and silently swaps them.
     */
    public final FeatureCoverFlow primaryCoverFlow;
    public final FeatureCoverFlow secondaryCoverFlow;
    public final RecyclerView recyclerList;
    /**
     * CardViewPrimaryColor is a project view type kept apart from the plain CardView fields; four
     * fields, A to D, use it, and D is declared after cardE rather than beside the other three.
     */
    public final CardViewPrimaryColor primaryColorCardA;
    public final CardViewPrimaryColor primaryColorCardB;
    public final CardViewPrimaryColor primaryColorCardC;
    /**
     * Sixteen plain CardView fields, cardA to cardP, are split by primaryColorCardD. Same-typed
     * parameters are interchangeable to the compiler, so swapping two CardView arguments in a
     * subclass would still build but point each field at the other view.
     */
    public final CardView cardA;
    public final CardView cardB;
    public final CardView cardC;
    public final CardView cardD;
    public final CardView cardE;
    public final CardViewPrimaryColor primaryColorCardD;
    public final CardView cardF;
    public final CardView cardG;
    public final CardView cardH;
    public final CardView cardI;
    public final CardView cardJ;
    public final CardView cardK;
    public final CardView cardL;
    public final CardView cardM;
    public final CardView cardN;
    public final CardView cardO;
    public final CardView cardP;
    /**
     * Four EditText fields are interleaved with ImageView fields here. The constructor lists its
     * parameters in this same order, and a calling subclass has to follow that order, not the
     * names, to pair each view with its field.
     */
    public final EditText editTextOne;
    public final EditText editTextTwo;
    public final ImageView imageViewOne;
    public final EditText editTextThree;
    public final EditText editTextFour;
    public final ImageView imageViewTwo;
    public final ImageView imageViewThree;
    public final ImageView imageViewFour;
    public final ImageView imageViewFive;
    public final FloatingActionButton actionButton;
    public final ImageView imageViewSix;
    public final ImageView imageViewSeven;
    public final ImageView imageViewEight;
    public final ImageView imageViewNine;
    public final ImageView imageViewTen;
    public final ImageView imageViewEleven;
    /**
     * LinearLayout fields containerA to containerR run in sequence here, with containerS,
     * containerT and containerU declared further down; the letters alone say nothing about where
     * each view sits in the layout.
     */
    public final LinearLayout containerA;
    public final LinearLayout containerB;
    public final LinearLayout containerC;
    public final LinearLayout containerD;
    public final LinearLayout containerE;
    public final LinearLayout containerF;
    public final LinearLayout containerG;
    public final LinearLayout containerH;
    public final LinearLayout containerI;
    public final LinearLayout containerJ;
    public final LinearLayout containerK;
    public final LinearLayout containerL;
    public final LinearLayout containerM;
    public final LinearLayout containerN;
    public final LinearLayout containerO;
    public final LinearLayout containerP;
    public final LinearLayout containerQ;
    public final LinearLayout containerR;
    /**
     * MapView from Google Play services maps does not draw on its own: its host has to forward
     * lifecycle calls such as onCreate, onResume, onPause and onDestroy to it, and holding it in a
     * final field here does none of that.
     */
    public final MapView mapViewOne;
    public final MapView mapViewTwo;
    public final TextView textOne;
    public final LinearLayout containerS;
    public final LinearLayout containerT;
    public final TextView textTwo;
    public final TextView textThree;
    /**
     * With recyclerList above, there are four RecyclerView fields. A RecyclerView shows nothing
     * until a layout manager and an adapter are set on it, and nothing in this class sets either.
     */
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final LinearLayout containerU;
    /**
     * QuantityView is a project view type imported from the base ui views package; this class
     * neither reads nor sets its value.
     */
    public final QuantityView quantityOne;
    public final QuantityView quantityTwo;
    /**
     * A Spinner likewise shows no items until an adapter is attached, which this class does not
     * do.
     */
    public final Spinner spinnerOne;
    public final Spinner spinnerTwo;
    /**
     * NestedScrollView, like ScrollView, allows only one direct child and throws if more are
     * added.
     */
    public final NestedScrollView scrollView;
    public final TextView textFour;
    /**
     * Both ToggleButton fields keep their checked state in the view itself; this class stores no
     * copy of it.
     */
    public final ToggleButton toggleOne;
    public final ToggleButton toggleTwo;
    /**
     * There are thirty-six TextView fields in all: textOne to textFour are scattered above, and
     * textFive to textThirtySix follow here in one unbroken block.
     */
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    public final TextView textFourteen;
    public final TextView textFifteen;
    public final TextView textSixteen;
    public final TextView textSeventeen;
    public final TextView textEighteen;
    public final TextView textNineteen;
    public final TextView textTwenty;
    public final TextView textTwentyOne;
    public final TextView textTwentyTwo;
    public final TextView textTwentyThree;
    public final TextView textTwentyFour;
    public final TextView textTwentyFive;
    public final TextView textTwentySix;
    public final TextView textTwentySeven;
    public final TextView textTwentyEight;
    public final TextView textTwentyNine;
    public final TextView textThirty;
    public final TextView textThirtyOne;
    public final TextView textThirtyTwo;
    public final TextView textThirtyThree;
    public final TextView textThirtyFour;
    public final TextView textThirtyFive;
    public final TextView textThirtySix;

    /**
     * Takes the binding component, the root view and the local field count first, then one
     * argument per field, 112 in all. No argument is checked, so a null view passed in becomes a
     * null field and fails only when a caller dereferences it.
     */
    protected AssetFormBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView logoImage, LinearLayout topContainer, ImageView secondaryImage,
                               LinearLayout secondaryContainer, FeatureCoverFlow primaryCoverFlow,
                               FeatureCoverFlow secondaryCoverFlow, RecyclerView recyclerList,
                               CardViewPrimaryColor primaryColorCardA, CardViewPrimaryColor primaryColorCardB,
                               CardViewPrimaryColor primaryColorCardC, CardView cardA, CardView cardB,
                               CardView cardC, CardView cardD, CardView cardE,
                               CardViewPrimaryColor primaryColorCardD, CardView cardF, CardView cardG,
                               CardView cardH, CardView cardI, CardView cardJ, CardView cardK,
                               CardView cardL, CardView cardM, CardView cardN, CardView cardO,
                               CardView cardP, EditText editTextOne, EditText editTextTwo,
                               ImageView imageViewOne, EditText editTextThree, EditText editTextFour,
                               ImageView imageViewTwo, ImageView imageViewThree, ImageView imageViewFour,
                               ImageView imageViewFive, FloatingActionButton actionButton,
                               ImageView imageViewSix, ImageView imageViewSeven, ImageView imageViewEight,
                               ImageView imageViewNine, ImageView imageViewTen, ImageView imageViewEleven,
                               LinearLayout containerA, LinearLayout containerB, LinearLayout containerC,
                               LinearLayout containerD, LinearLayout containerE, LinearLayout containerF,
                               LinearLayout containerG, LinearLayout containerH, LinearLayout containerI,
                               LinearLayout containerJ, LinearLayout containerK, LinearLayout containerL,
                               LinearLayout containerM, LinearLayout containerN, LinearLayout containerO,
                               LinearLayout containerP, LinearLayout containerQ, LinearLayout containerR,
                               MapView mapViewOne, MapView mapViewTwo, TextView textOne,
                               LinearLayout containerS, LinearLayout containerT, TextView textTwo,
                               TextView textThree, RecyclerView recyclerOne, RecyclerView recyclerTwo,
                               RecyclerView recyclerThree, LinearLayout containerU, QuantityView quantityOne,
                               QuantityView quantityTwo, Spinner spinnerOne, Spinner spinnerTwo,
                               NestedScrollView scrollView, TextView textFour, ToggleButton toggleOne,
                               ToggleButton toggleTwo, TextView textFive, TextView textSix,
                               TextView textSeven, TextView textEight, TextView textNine,
                               TextView textTen, TextView textEleven, TextView textTwelve,
                               TextView textThirteen, TextView textFourteen, TextView textFifteen,
                               TextView textSixteen, TextView textSeventeen, TextView textEighteen,
                               TextView textNineteen, TextView textTwenty, TextView textTwentyOne,
                               TextView textTwentyTwo, TextView textTwentyThree, TextView textTwentyFour,
                               TextView textTwentyFive, TextView textTwentySix, TextView textTwentySeven,
                               TextView textTwentyEight, TextView textTwentyNine, TextView textThirty,
                               TextView textThirtyOne, TextView textThirtyTwo, TextView textThirtyThree,
                               TextView textThirtyFour, TextView textThirtyFive, TextView textThirtySix) {
        // The superclass call must come first in a Java constructor. ViewDataBinding takes
        // localFieldCount as the number of observable objects it can watch for this binding.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies a reference, so the field and the argument name the same view
        // object; no view is created or inflated here.
        this.logoImage = logoImage;
        this.topContainer = topContainer;
        this.secondaryImage = secondaryImage;
        this.secondaryContainer = secondaryContainer;
        this.primaryCoverFlow = primaryCoverFlow;
        this.secondaryCoverFlow = secondaryCoverFlow;
        this.recyclerList = recyclerList;
        this.primaryColorCardA = primaryColorCardA;
        this.primaryColorCardB = primaryColorCardB;
        this.primaryColorCardC = primaryColorCardC;
        this.cardA = cardA;
        this.cardB = cardB;
        this.cardC = cardC;
        this.cardD = cardD;
        this.cardE = cardE;
        this.primaryColorCardD = primaryColorCardD;
        this.cardF = cardF;
        this.cardG = cardG;
        this.cardH = cardH;
        this.cardI = cardI;
        this.cardJ = cardJ;
        this.cardK = cardK;
        this.cardL = cardL;
        this.cardM = cardM;
        this.cardN = cardN;
        this.cardO = cardO;
        this.cardP = cardP;
        this.editTextOne = editTextOne;
        this.editTextTwo = editTextTwo;
        this.imageViewOne = imageViewOne;
        this.editTextThree = editTextThree;
        this.editTextFour = editTextFour;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.imageViewFour = imageViewFour;
        this.imageViewFive = imageViewFive;
        this.actionButton = actionButton;
        this.imageViewSix = imageViewSix;
        this.imageViewSeven = imageViewSeven;
        this.imageViewEight = imageViewEight;
        this.imageViewNine = imageViewNine;
        this.imageViewTen = imageViewTen;
        this.imageViewEleven = imageViewEleven;
        this.containerA = containerA;
        this.containerB = containerB;
        this.containerC = containerC;
        this.containerD = containerD;
        this.containerE = containerE;
        this.containerF = containerF;
        this.containerG = containerG;
        this.containerH = containerH;
        this.containerI = containerI;
        this.containerJ = containerJ;
        this.containerK = containerK;
        this.containerL = containerL;
        this.containerM = containerM;
        this.containerN = containerN;
        this.containerO = containerO;
        this.containerP = containerP;
        this.containerQ = containerQ;
        this.containerR = containerR;
        this.mapViewOne = mapViewOne;
        this.mapViewTwo = mapViewTwo;
        this.textOne = textOne;
        this.containerS = containerS;
        this.containerT = containerT;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.containerU = containerU;
        this.quantityOne = quantityOne;
        this.quantityTwo = quantityTwo;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.scrollView = scrollView;
        this.textFour = textFour;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textNineteen = textNineteen;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
        this.textTwentyTwo = textTwentyTwo;
        this.textTwentyThree = textTwentyThree;
        this.textTwentyFour = textTwentyFour;
        this.textTwentyFive = textTwentyFive;
        this.textTwentySix = textTwentySix;
        this.textTwentySeven = textTwentySeven;
        this.textTwentyEight = textTwentyEight;
        this.textTwentyNine = textTwentyNine;
        this.textThirty = textThirty;
        this.textThirtyOne = textThirtyOne;
        this.textThirtyTwo = textThirtyTwo;
        this.textThirtyThree = textThirtyThree;
        this.textThirtyFour = textThirtyFour;
        this.textThirtyFive = textThirtyFive;
        this.textThirtySix = textThirtySix;
    }

}
