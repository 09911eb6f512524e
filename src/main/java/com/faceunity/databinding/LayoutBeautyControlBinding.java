/*
 * Holds typed references to the views of the layout_beauty_control layout, so callers can reach
 * them without their own lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind looks up each required view by id below that root and stops at the first one that
 * is absent, throwing a NullPointerException that names that id. When all are found, bind passes
 * them to the private constructor, so an instance exists only with every field set to a non-null
 * view. getRoot returns the root, cast to ConstraintLayout, for the caller to place on screen.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;
import com.faceunity.ui.CheckBoxCompat;
import com.faceunity.ui.CheckGroup;
import com.faceunity.ui.TouchStateImageView;
import com.faceunity.ui.beautybox.BeautyBox;
import com.faceunity.ui.beautybox.BeautyBoxGroup;
import com.faceunity.ui.custom.DiscreteSeekBar;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class LayoutBeautyControlBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a ConstraintLayout. bind casts it only after all lookups
   * succeed, so a root of another type fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor to a view that bind
   * has already checked for null, so callers may use it without checks. findViewById searches the
   * whole subtree, so the view may sit at any depth under the root, not only as a direct child.
   */
  @NonNull
  public final BeautyBox beautyBoxBlurLevel;

  @NonNull
  public final BeautyBox beautyBoxCanthus;

  @NonNull
  public final BeautyBox beautyBoxCheekNarrow;

  @NonNull
  public final BeautyBox beautyBoxCheekSmall;

  @NonNull
  public final BeautyBox beautyBoxCheekThinning;

  @NonNull
  public final BeautyBox beautyBoxCheekV;

  @NonNull
  public final BeautyBox beautyBoxCheekbones;

  @NonNull
  public final BeautyBox beautyBoxColorLevel;

  @NonNull
  public final BeautyBox beautyBoxEyeBright;

  @NonNull
  public final BeautyBox beautyBoxEyeCircle;

  @NonNull
  public final BeautyBox beautyBoxEyeEnlarge;

  @NonNull
  public final BeautyBox beautyBoxEyeRotate;

  @NonNull
  public final BeautyBox beautyBoxEyeSpace;

  @NonNull
  public final BeautyBox beautyBoxIntensityChin;

  @NonNull
  public final BeautyBox beautyBoxIntensityForehead;

  @NonNull
  public final BeautyBox beautyBoxIntensityMouth;

  @NonNull
  public final BeautyBox beautyBoxIntensityNose;

  @NonNull
  public final BeautyBox beautyBoxLongNose;

  @NonNull
  public final BeautyBox beautyBoxLowerJaw;

  @NonNull
  public final BeautyBox beautyBoxNasolabial;

  @NonNull
  public final BeautyBox beautyBoxPhiltrum;

  @NonNull
  public final BeautyBox beautyBoxPouch;

  @NonNull
  public final BeautyBox beautyBoxRedLevel;

  @NonNull
  public final BeautyBox beautyBoxSharpen;

  @NonNull
  public final BeautyBox beautyBoxSmile;

  @NonNull
  public final BeautyBox beautyBoxStyle1;

  @NonNull
  public final BeautyBox beautyBoxStyle2;

  @NonNull
  public final BeautyBox beautyBoxStyle3;

  @NonNull
  public final BeautyBox beautyBoxStyle4;

  @NonNull
  public final BeautyBox beautyBoxStyle5;

  @NonNull
  public final BeautyBox beautyBoxStyle6;

  @NonNull
  public final BeautyBox beautyBoxStyle7;

  @NonNull
  public final BeautyBox beautyBoxToothWhiten;

  /**
   * This group and the boxes above are looked up separately by their own ids. The binding stores
   * them as independent references and does not link a group to its boxes.
   */
  @NonNull
  public final BeautyBoxGroup beautyGroupFaceShape;

  @NonNull
  public final BeautyBoxGroup beautyGroupSkinBeauty;

  @NonNull
  public final BeautyBoxGroup beautyGroupStyle;

  /**
   * Typed as CheckBoxCompat. If the layout declares a view of another class under this id, the
   * assignment in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckBoxCompat beautyRadioFaceShape;

  @NonNull
  public final CheckBoxCompat beautyRadioFilter;

  /**
   * Held as its own field, separate from the CheckBoxCompat fields around it. The binding keeps no
   * link between them; any relation comes only from where they sit in the layout.
   */
  @NonNull
  public final CheckGroup beautyRadioGroup;

  @NonNull
  public final CheckBoxCompat beautyRadioSkinBeauty;

  @NonNull
  public final CheckBoxCompat beautyRadioStyle;

  /**
   * The single DiscreteSeekBar in the binding. It is found by id like the rest, so its position in
   * the layout can change without touching this class, as long as the id and type stay the same.
   */
  @NonNull
  public final DiscreteSeekBar beautySeekBar;

  /**
   * Although its type matches rootView, this is a distinct view found by its id somewhere under
   * the root. It is not the root itself, which is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clStyleNone;

  @NonNull
  public final RecyclerView filterRecycleView;

  @NonNull
  public final FrameLayout flFaceShapeItems;

  @NonNull
  public final FrameLayout flFaceSkinItems;

  @NonNull
  public final FrameLayout flFaceStyleItems;

  @NonNull
  public final TouchStateImageView ivCompare;

  @NonNull
  public final ImageView ivRecoverFaceShape;

  @NonNull
  public final ImageView ivRecoverFaceSkin;

  @NonNull
  public final ImageView ivStyleNone;

  @NonNull
  public final TextView tvRecoverFaceShape;

  @NonNull
  public final TextView tvRecoverFaceSkin;

  @NonNull
  public final TextView tvStyleNone;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, so a swap still compiles but silently binds a field to the wrong view.
   */
  private LayoutBeautyControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautyBox beautyBoxBlurLevel, @NonNull BeautyBox beautyBoxCanthus,
      @NonNull BeautyBox beautyBoxCheekNarrow, @NonNull BeautyBox beautyBoxCheekSmall,
      @NonNull BeautyBox beautyBoxCheekThinning, @NonNull BeautyBox beautyBoxCheekV,
      @NonNull BeautyBox beautyBoxCheekbones, @NonNull BeautyBox beautyBoxColorLevel,
      @NonNull BeautyBox beautyBoxEyeBright, @NonNull BeautyBox beautyBoxEyeCircle,
      @NonNull BeautyBox beautyBoxEyeEnlarge, @NonNull BeautyBox beautyBoxEyeRotate,
      @NonNull BeautyBox beautyBoxEyeSpace, @NonNull BeautyBox beautyBoxIntensityChin,
      @NonNull BeautyBox beautyBoxIntensityForehead, @NonNull BeautyBox beautyBoxIntensityMouth,
      @NonNull BeautyBox beautyBoxIntensityNose, @NonNull BeautyBox beautyBoxLongNose,
      @NonNull BeautyBox beautyBoxLowerJaw, @NonNull BeautyBox beautyBoxNasolabial,
      @NonNull BeautyBox beautyBoxPhiltrum, @NonNull BeautyBox beautyBoxPouch,
      @NonNull BeautyBox beautyBoxRedLevel, @NonNull BeautyBox beautyBoxSharpen,
      @NonNull BeautyBox beautyBoxSmile, @NonNull BeautyBox beautyBoxStyle1,
      @NonNull BeautyBox beautyBoxStyle2, @NonNull BeautyBox beautyBoxStyle3,
      @NonNull BeautyBox beautyBoxStyle4, @NonNull BeautyBox beautyBoxStyle5,
      @NonNull BeautyBox beautyBoxStyle6, @NonNull BeautyBox beautyBoxStyle7,
      @NonNull BeautyBox beautyBoxToothWhiten, @NonNull BeautyBoxGroup beautyGroupFaceShape,
      @NonNull BeautyBoxGroup beautyGroupSkinBeauty, @NonNull BeautyBoxGroup beautyGroupStyle,
      @NonNull CheckBoxCompat beautyRadioFaceShape, @NonNull CheckBoxCompat beautyRadioFilter,
      @NonNull CheckGroup beautyRadioGroup, @NonNull CheckBoxCompat beautyRadioSkinBeauty,
      @NonNull CheckBoxCompat beautyRadioStyle, @NonNull DiscreteSeekBar beautySeekBar,
      @NonNull ConstraintLayout clBottomView, @NonNull ConstraintLayout clStyleNone,
      @NonNull RecyclerView filterRecycleView, @NonNull FrameLayout flFaceShapeItems,
      @NonNull FrameLayout flFaceSkinItems, @NonNull FrameLayout flFaceStyleItems,
      @NonNull TouchStateImageView ivCompare, @NonNull ImageView ivRecoverFaceShape,
      @NonNull ImageView ivRecoverFaceSkin, @NonNull ImageView ivStyleNone,
      @NonNull TextView tvRecoverFaceShape, @NonNull TextView tvRecoverFaceSkin,
      @NonNull TextView tvStyleNone) {
    // These assignments just store the references. The non-null guarantee comes from the checks in
    // bind, since this constructor does not test its arguments.
    this.rootView = rootView;
    this.beautyBoxBlurLevel = beautyBoxBlurLevel;
    this.beautyBoxCanthus = beautyBoxCanthus;
    this.beautyBoxCheekNarrow = beautyBoxCheekNarrow;
    this.beautyBoxCheekSmall = beautyBoxCheekSmall;
    this.beautyBoxCheekThinning = beautyBoxCheekThinning;
    this.beautyBoxCheekV = beautyBoxCheekV;
    this.beautyBoxCheekbones = beautyBoxCheekbones;
    this.beautyBoxColorLevel = beautyBoxColorLevel;
    this.beautyBoxEyeBright = beautyBoxEyeBright;
    this.beautyBoxEyeCircle = beautyBoxEyeCircle;
    this.beautyBoxEyeEnlarge = beautyBoxEyeEnlarge;
    this.beautyBoxEyeRotate = beautyBoxEyeRotate;
    this.beautyBoxEyeSpace = beautyBoxEyeSpace;
    this.beautyBoxIntensityChin = beautyBoxIntensityChin;
    this.beautyBoxIntensityForehead = beautyBoxIntensityForehead;
    this.beautyBoxIntensityMouth = beautyBoxIntensityMouth;
    this.beautyBoxIntensityNose = beautyBoxIntensityNose;
    this.beautyBoxLongNose = beautyBoxLongNose;
    this.beautyBoxLowerJaw = beautyBoxLowerJaw;
    this.beautyBoxNasolabial = beautyBoxNasolabial;
    this.beautyBoxPhiltrum = beautyBoxPhiltrum;
    this.beautyBoxPouch = beautyBoxPouch;
    this.beautyBoxRedLevel = beautyBoxRedLevel;
    this.beautyBoxSharpen = beautyBoxSharpen;
    this.beautyBoxSmile = beautyBoxSmile;
    this.beautyBoxStyle1 = beautyBoxStyle1;
    this.beautyBoxStyle2 = beautyBoxStyle2;
    this.beautyBoxStyle3 = beautyBoxStyle3;
    this.beautyBoxStyle4 = beautyBoxStyle4;
    this.beautyBoxStyle5 = beautyBoxStyle5;
    this.beautyBoxStyle6 = beautyBoxStyle6;
    this.beautyBoxStyle7 = beautyBoxStyle7;
    this.beautyBoxToothWhiten = beautyBoxToothWhiten;
    this.beautyGroupFaceShape = beautyGroupFaceShape;
    this.beautyGroupSkinBeauty = beautyGroupSkinBeauty;
    this.beautyGroupStyle = beautyGroupStyle;
    this.beautyRadioFaceShape = beautyRadioFaceShape;
    this.beautyRadioFilter = beautyRadioFilter;
    this.beautyRadioGroup = beautyRadioGroup;
    this.beautyRadioSkinBeauty = beautyRadioSkinBeauty;
    this.beautyRadioStyle = beautyRadioStyle;
    this.beautySeekBar = beautySeekBar;
    this.clBottomView = clBottomView;
    this.clStyleNone = clStyleNone;
    this.filterRecycleView = filterRecycleView;
    this.flFaceShapeItems = flFaceShapeItems;
    this.flFaceSkinItems = flFaceSkinItems;
    this.flFaceStyleItems = flFaceStyleItems;
    this.ivCompare = ivCompare;
    this.ivRecoverFaceShape = ivRecoverFaceShape;
    this.ivRecoverFaceSkin = ivRecoverFaceSkin;
    this.ivStyleNone = ivStyleNone;
    this.tvRecoverFaceShape = tvRecoverFaceShape;
    this.tvRecoverFaceSkin = tvRecoverFaceSkin;
    this.tvStyleNone = tvStyleNone;
  }

  /**
   * Returns the same object bind received. The instance holds no other state that getRoot could
   * reflect.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a view that is not yet placed in a parent. The caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static LayoutBeautyControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params from. The root's
    // layout attributes from XML are then not turned into LayoutParams until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException. When it is false, parent is used only to build the root's layout
   * params and may be null.
   */
  @NonNull
  public static LayoutBeautyControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when attachToParent is true. With attachment on,
    // LayoutInflater.inflate returns the parent rather than the inflated root, and bind would then
    // search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_beauty_control, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view. This
    // gives the same on-screen result as letting the inflater attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind, so a root produced here goes through the same checks
    // as one a caller binds directly.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, such as an item view or an included layout. For a
   * layout that lacks any listed id, this throws instead of returning a partial binding.
   */
  @NonNull
  public static LayoutBeautyControlBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump to the error code with id still holding the
    // failing resource id. The return at the end of the block is reached only when every lookup
    // succeeds, so control falls out of the block only on failure.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the lookup that
      // returned null. Lookups run in this fixed order and report only the first missing view; if
      // both this id and beauty_seek_bar are absent, only beauty_box_blur_level appears in the
      // message.
      id = R.id.beauty_box_blur_level;
      BeautyBox beautyBoxBlurLevel = rootView.findViewById(id);
      if (beautyBoxBlurLevel == null) {
        break missingId;
      }

      id = R.id.beauty_box_canthus;
      BeautyBox beautyBoxCanthus = rootView.findViewById(id);
      if (beautyBoxCanthus == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_narrow;
      BeautyBox beautyBoxCheekNarrow = rootView.findViewById(id);
      if (beautyBoxCheekNarrow == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_small;
      BeautyBox beautyBoxCheekSmall = rootView.findViewById(id);
      if (beautyBoxCheekSmall == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_thinning;
      BeautyBox beautyBoxCheekThinning = rootView.findViewById(id);
      if (beautyBoxCheekThinning == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_v;
      BeautyBox beautyBoxCheekV = rootView.findViewById(id);
      if (beautyBoxCheekV == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheekbones;
      BeautyBox beautyBoxCheekbones = rootView.findViewById(id);
      if (beautyBoxCheekbones == null) {
        break missingId;
      }

      id = R.id.beauty_box_color_level;
      BeautyBox beautyBoxColorLevel = rootView.findViewById(id);
      if (beautyBoxColorLevel == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_bright;
      BeautyBox beautyBoxEyeBright = rootView.findViewById(id);
      if (beautyBoxEyeBright == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_circle;
      BeautyBox beautyBoxEyeCircle = rootView.findViewById(id);
      if (beautyBoxEyeCircle == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_enlarge;
      BeautyBox beautyBoxEyeEnlarge = rootView.findViewById(id);
      if (beautyBoxEyeEnlarge == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_rotate;
      BeautyBox beautyBoxEyeRotate = rootView.findViewById(id);
      if (beautyBoxEyeRotate == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_space;
      BeautyBox beautyBoxEyeSpace = rootView.findViewById(id);
      if (beautyBoxEyeSpace == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_chin;
      BeautyBox beautyBoxIntensityChin = rootView.findViewById(id);
      if (beautyBoxIntensityChin == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_forehead;
      BeautyBox beautyBoxIntensityForehead = rootView.findViewById(id);
      if (beautyBoxIntensityForehead == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_mouth;
      BeautyBox beautyBoxIntensityMouth = rootView.findViewById(id);
      if (beautyBoxIntensityMouth == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_nose;
      BeautyBox beautyBoxIntensityNose = rootView.findViewById(id);
      if (beautyBoxIntensityNose == null) {
        break missingId;
      }

      id = R.id.beauty_box_long_nose;
      BeautyBox beautyBoxLongNose = rootView.findViewById(id);
      if (beautyBoxLongNose == null) {
        break missingId;
      }

      id = R.id.beauty_box_lower_jaw;
      BeautyBox beautyBoxLowerJaw = rootView.findViewById(id);
      if (beautyBoxLowerJaw == null) {
        break missingId;
      }

      id = R.id.beauty_box_nasolabial;
      BeautyBox beautyBoxNasolabial = rootView.findViewById(id);
      if (beautyBoxNasolabial == null) {
        break missingId;
      }

      id = R.id.beauty_box_philtrum;
      BeautyBox beautyBoxPhiltrum = rootView.findViewById(id);
      if (beautyBoxPhiltrum == null) {
        break missingId;
      }

      id = R.id.beauty_box_pouch;
      BeautyBox beautyBoxPouch = rootView.findViewById(id);
      if (beautyBoxPouch == null) {
        break missingId;
      }

      id = R.id.beauty_box_red_level;
      BeautyBox beautyBoxRedLevel = rootView.findViewById(id);
      if (beautyBoxRedLevel == null) {
        break missingId;
      }

      id = R.id.beauty_box_sharpen;
      BeautyBox beautyBoxSharpen = rootView.findViewById(id);
      if (beautyBoxSharpen == null) {
        break missingId;
      }

      id = R.id.beauty_box_smile;
      BeautyBox beautyBoxSmile = rootView.findViewById(id);
      if (beautyBoxSmile == null) {
        break missingId;
      }

      // The seven numbered style boxes follow the same pattern as the rest. Each numbered id maps
      // to the field with the same number, so renumbering ids in the layout means changing the
      // matching line here.
      id = R.id.beauty_box_style_1;
      BeautyBox beautyBoxStyle1 = rootView.findViewById(id);
      if (beautyBoxStyle1 == null) {
        break missingId;
      }

      id = R.id.beauty_box_style_2;
      BeautyBox beautyBoxStyle2 = rootView.findViewById(id);
      if (beautyBoxStyle2 == null) {
        break missingId;
      }

      id = R.id.beauty_box_style_3;
      BeautyBox beautyBoxStyle3 = rootView.findViewById(id);
      if (beautyBoxStyle3 == null) {
        break missingId;
      }

      id = R.id.beauty_box_style_4;
      BeautyBox beautyBoxStyle4 = rootView.findViewById(id);
      if (beautyBoxStyle4 == null) {
        break missingId;
      }

      id = R.id.beauty_box_style_5;
      BeautyBox beautyBoxStyle5 = rootView.findViewById(id);
      if (beautyBoxStyle5 == null) {
        break missingId;
      }

      id = R.id.beauty_box_style_6;
      BeautyBox beautyBoxStyle6 = rootView.findViewById(id);
      if (beautyBoxStyle6 == null) {
        break missingId;
      }

      id = R.id.beauty_box_style_7;
      BeautyBox beautyBoxStyle7 = rootView.findViewById(id);
      if (beautyBoxStyle7 == null) {
        break missingId;
      }

      id = R.id.beauty_box_tooth_whiten;
      BeautyBox beautyBoxToothWhiten = rootView.findViewById(id);
      if (beautyBoxToothWhiten == null) {
        break missingId;
      }

      // Group views are looked up after all the boxes. The groups are in no way required for
      // finding the boxes, because each box is searched from rootView, not from its group.
      id = R.id.beauty_group_face_shape;
      BeautyBoxGroup beautyGroupFaceShape = rootView.findViewById(id);
      if (beautyGroupFaceShape == null) {
        break missingId;
      }

      id = R.id.beauty_group_skin_beauty;
      BeautyBoxGroup beautyGroupSkinBeauty = rootView.findViewById(id);
      if (beautyGroupSkinBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_group_style;
      BeautyBoxGroup beautyGroupStyle = rootView.findViewById(id);
      if (beautyGroupStyle == null) {
        break missingId;
      }

      id = R.id.beauty_radio_face_shape;
      CheckBoxCompat beautyRadioFaceShape = rootView.findViewById(id);
      if (beautyRadioFaceShape == null) {
        break missingId;
      }

      id = R.id.beauty_radio_filter;
      CheckBoxCompat beautyRadioFilter = rootView.findViewById(id);
      if (beautyRadioFilter == null) {
        break missingId;
      }

      // findViewById returns the first match in the subtree. If the layout reuses this id in more
      // than one place, this field gets that first match and the other views are not bound.
      id = R.id.beauty_radio_group;
      CheckGroup beautyRadioGroup = rootView.findViewById(id);
      if (beautyRadioGroup == null) {
        break missingId;
      }

      id = R.id.beauty_radio_skin_beauty;
      CheckBoxCompat beautyRadioSkinBeauty = rootView.findViewById(id);
      if (beautyRadioSkinBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_radio_style;
      CheckBoxCompat beautyRadioStyle = rootView.findViewById(id);
      if (beautyRadioStyle == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      DiscreteSeekBar beautySeekBar = rootView.findViewById(id);
      if (beautySeekBar == null) {
        break missingId;
      }

      // The same null check applies to nested containers. If this container is absent, its own
      // children may still be found when they sit elsewhere under the root, but bind fails here
      // anyway.
      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_style_none;
      ConstraintLayout clStyleNone = rootView.findViewById(id);
      if (clStyleNone == null) {
        break missingId;
      }

      id = R.id.filter_recycle_view;
      RecyclerView filterRecycleView = rootView.findViewById(id);
      if (filterRecycleView == null) {
        break missingId;
      }

      id = R.id.fl_face_shape_items;
      FrameLayout flFaceShapeItems = rootView.findViewById(id);
      if (flFaceShapeItems == null) {
        break missingId;
      }

      id = R.id.fl_face_skin_items;
      FrameLayout flFaceSkinItems = rootView.findViewById(id);
      if (flFaceSkinItems == null) {
        break missingId;
      }

      id = R.id.fl_face_style_items;
      FrameLayout flFaceStyleItems = rootView.findViewById(id);
      if (flFaceStyleItems == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      TouchStateImageView ivCompare = rootView.findViewById(id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_recover_face_shape;
      ImageView ivRecoverFaceShape = rootView.findViewById(id);
      if (ivRecoverFaceShape == null) {
        break missingId;
      }

      id = R.id.iv_recover_face_skin;
      ImageView ivRecoverFaceSkin = rootView.findViewById(id);
      if (ivRecoverFaceSkin == null) {
        break missingId;
      }

      id = R.id.iv_style_none;
      ImageView ivStyleNone = rootView.findViewById(id);
      if (ivStyleNone == null) {
        break missingId;
      }

      id = R.id.tv_recover_face_shape;
      TextView tvRecoverFaceShape = rootView.findViewById(id);
      if (tvRecoverFaceShape == null) {
        break missingId;
      }

      id = R.id.tv_recover_face_skin;
      TextView tvRecoverFaceSkin = rootView.findViewById(id);
      if (tvRecoverFaceSkin == null) {
        break missingId;
      }

      // Last lookup in the chain. Passing this check means all 55 required views were found, so
      // the constructor call below cannot receive a null.
      id = R.id.tv_style_none;
      TextView tvStyleNone = rootView.findViewById(id);
      if (tvStyleNone == null) {
        break missingId;
      }

      // Only here is rootView cast to ConstraintLayout. A layout whose top view has another type
      // passes every lookup and then fails with a ClassCastException on this line.
      return new LayoutBeautyControlBinding((ConstraintLayout) rootView, beautyBoxBlurLevel,
          beautyBoxCanthus, beautyBoxCheekNarrow, beautyBoxCheekSmall, beautyBoxCheekThinning,
          beautyBoxCheekV, beautyBoxCheekbones, beautyBoxColorLevel, beautyBoxEyeBright,
          beautyBoxEyeCircle, beautyBoxEyeEnlarge, beautyBoxEyeRotate, beautyBoxEyeSpace,
          beautyBoxIntensityChin, beautyBoxIntensityForehead, beautyBoxIntensityMouth,
          beautyBoxIntensityNose, beautyBoxLongNose, beautyBoxLowerJaw, beautyBoxNasolabial,
          beautyBoxPhiltrum, beautyBoxPouch, beautyBoxRedLevel, beautyBoxSharpen, beautyBoxSmile,
          beautyBoxStyle1, beautyBoxStyle2, beautyBoxStyle3, beautyBoxStyle4, beautyBoxStyle5,
          beautyBoxStyle6, beautyBoxStyle7, beautyBoxToothWhiten, beautyGroupFaceShape,
          beautyGroupSkinBeauty, beautyGroupStyle, beautyRadioFaceShape, beautyRadioFilter,
          beautyRadioGroup, beautyRadioSkinBeauty, beautyRadioStyle, beautySeekBar, clBottomView,
          clStyleNone, filterRecycleView, flFaceShapeItems, flFaceSkinItems, flFaceStyleItems,
          ivCompare, ivRecoverFaceShape, ivRecoverFaceSkin, ivStyleNone, tvRecoverFaceShape,
          tvRecoverFaceSkin, tvStyleNone);
    }
    // Reached only by a break out of the block. getResourceName turns the numeric id into its
    // package:type/entry form, for example a name ending in id/beauty_seek_bar, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with that name appended instead of returning null. Callers
    // get either a fully bound instance or an exception, never a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
