/*
 * Binds the account-manager screen. It either inflates the activity_mine_account_manager layout or
 * takes a root that is already inflated, then looks up 28 child views by resource id into public
 * final fields. Both inflate overloads end in bind, the only caller of the private constructor, so
 * every instance has all fields non-null. bind checks the views one at a time in a fixed order and
 * throws NullPointerException naming the first view it cannot find. The root must be a
 * LinearLayout, because bind casts it to one when it builds the binding.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

/**
 * Implements ViewBinding, so code that holds only the interface can still reach the root through
 * getRoot(); the concrete type adds the typed child fields.
 */
public final class ActivityMineAccountManagerBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot() as a LinearLayout. It is the view passed to bind, not
     * a child looked up inside it.
     */
    private final LinearLayout rootView;
    /**
     * Each public field below is assigned once in the constructor from a findViewById result that
     * bind has already checked for null. Callers can use them without null checks as long as the
     * binding came from bind or inflate. bind looks the views up in the same order as these fields
     * are declared.
     */
    public final ConstraintLayout accountIdLayout;
    public final EditText accountIdTxt;
    /**
     * bind casts the view found under account_image to CircleImageView. A different view class
     * under that id therefore fails with ClassCastException, not with the missing-view exception.
     */
    public final CircleImageView accountImage;
    public final ConstraintLayout accountImageLayout;
    public final ConstraintLayout accountNameLayout;
    public final EditText accountNameTxt;
    public final ConstraintLayout accountProfileLayout;
    public final EditText editDes;
    public final ImageView ivCamera;
    public final ImageView ivZodiac;
    public final ConstraintLayout layoutBirthday;
    public final ConstraintLayout layoutGender;
    /**
     * The four line fields are plain View and bind does not cast them, so any view class under
     * those ids is accepted; bind checks only that they are present.
     */
    public final View lineBirthday;
    public final View lineGender;
    public final View lineId;
    public final View lineName;
    /**
     * bind checks the twelve TextView fields from here down last, after every layout, image and
     * line view, and in declaration order.
     */
    public final TextView tvBioTip;
    public final TextView tvBirthday;
    public final TextView tvBirthdayTip;
    public final TextView tvBirthdayZodiac;
    public final TextView tvChangeIdTip;
    public final TextView tvDesCount;
    public final TextView tvGender;
    public final TextView tvGenderTip;
    public final TextView tvIdTip;
    public final TextView tvNameTip;
    public final TextView tvZodiac;
    public final TextView tvZodiacTip;

    /**
     * Private, so instances come only from bind. It stores the arguments as given and does no
     * checks of its own, relying on bind having rejected every null before the call.
     */
    private ActivityMineAccountManagerBinding(LinearLayout rootView, ConstraintLayout accountIdLayout, EditText accountIdTxt, CircleImageView accountImage, ConstraintLayout accountImageLayout, ConstraintLayout accountNameLayout, EditText accountNameTxt, ConstraintLayout accountProfileLayout, EditText editDes, ImageView ivCamera, ImageView ivZodiac, ConstraintLayout layoutBirthday, ConstraintLayout layoutGender, View lineBirthday, View lineGender, View lineId, View lineName, TextView tvBioTip, TextView tvBirthday, TextView tvBirthdayTip, TextView tvBirthdayZodiac, TextView tvChangeIdTip, TextView tvDesCount, TextView tvGender, TextView tvGenderTip, TextView tvIdTip, TextView tvNameTip, TextView tvZodiac, TextView tvZodiacTip) {
        this.rootView = rootView;
        this.accountIdLayout = accountIdLayout;
        this.accountIdTxt = accountIdTxt;
        this.accountImage = accountImage;
        this.accountImageLayout = accountImageLayout;
        this.accountNameLayout = accountNameLayout;
        this.accountNameTxt = accountNameTxt;
        this.accountProfileLayout = accountProfileLayout;
        this.editDes = editDes;
        this.ivCamera = ivCamera;
        this.ivZodiac = ivZodiac;
        this.layoutBirthday = layoutBirthday;
        this.layoutGender = layoutGender;
        this.lineBirthday = lineBirthday;
        this.lineGender = lineGender;
        this.lineId = lineId;
        this.lineName = lineName;
        this.tvBioTip = tvBioTip;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTip = tvBirthdayTip;
        this.tvBirthdayZodiac = tvBirthdayZodiac;
        this.tvChangeIdTip = tvChangeIdTip;
        this.tvDesCount = tvDesCount;
        this.tvGender = tvGender;
        this.tvGenderTip = tvGenderTip;
        this.tvIdTip = tvIdTip;
        this.tvNameTip = tvNameTip;
        this.tvZodiac = tvZodiac;
        this.tvZodiacTip = tvZodiacTip;
    }

    /**
     * Satisfies ViewBinding with a covariant return type, so callers get the LinearLayout type
     * without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated with no parent and receives no
     * layout parameters derived from one; the caller must attach it.
     */
    public static ActivityMineAccountManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root itself only when attachToParent is true.
     * The parent still supplies layout parameters, and the add happens before the child views are
     * bound.
     */
    public static ActivityMineAccountManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent here lets the inflater build layout params suited to it, even though the
        // third argument keeps the view detached.
        View root = inflater.inflate(R.layout.activity_mine_account_manager, parent, false);
        // If attachToParent is true and parent is null, the code reaches parent.addView and throws
        // NullPointerException. The one-argument overload avoids this by always passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is absent the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Works on any inflated view, not only one from inflate. Each findViewById searches rootView
     * and its descendants. Each lookup sits inside the previous lookup's non-null branch, so the
     * first absent view ends the chain and skips every later lookup.
     */
    public static ActivityMineAccountManagerBinding bind(View rootView) {
        // Set on exactly one failure branch and read only by the throw at the end. It therefore
        // always holds the name of the first view, in field order, whose lookup returned null.
        String missingId;
        // Resource ids follow the layout's names, which can differ from the field names in case
        // and underscores: R.id.account_id_layout feeds accountIdLayout, and R.id.line_Birthday
        // feeds lineBirthday.
        ConstraintLayout accountIdLayout = (ConstraintLayout) rootView.findViewById(R.id.account_id_layout);
        if (accountIdLayout != null) {
            EditText accountIdTxt = (EditText) rootView.findViewById(R.id.account_id_txt);
            if (accountIdTxt != null) {
                CircleImageView accountImage = (CircleImageView) rootView.findViewById(R.id.account_image);
                if (accountImage != null) {
                    ConstraintLayout accountImageLayout = (ConstraintLayout) rootView.findViewById(R.id.account_image_layout);
                    if (accountImageLayout != null) {
                        ConstraintLayout accountNameLayout = (ConstraintLayout) rootView.findViewById(R.id.account_name_layout);
                        if (accountNameLayout != null) {
                            EditText accountNameTxt = (EditText) rootView.findViewById(R.id.account_name_txt);
                            if (accountNameTxt != null) {
                                ConstraintLayout accountProfileLayout = (ConstraintLayout) rootView.findViewById(R.id.account_profile_layout);
                                if (accountProfileLayout != null) {
                                    EditText editDes = (EditText) rootView.findViewById(R.id.edit_des);
                                    if (editDes != null) {
                                        ImageView ivCamera = (ImageView) rootView.findViewById(R.id.iv_camera);
                                        if (ivCamera != null) {
                                            // This resource id, R.id.ivZodiac, is already camel
                                            // case, unlike the underscore ids before it; the
                                            // twelve TextView ids below follow the same style.
                                            ImageView ivZodiac = (ImageView) rootView.findViewById(R.id.ivZodiac);
                                            if (ivZodiac != null) {
                                                ConstraintLayout layoutBirthday = (ConstraintLayout) rootView.findViewById(R.id.layout_birthday);
                                                if (layoutBirthday != null) {
                                                    ConstraintLayout layoutGender = (ConstraintLayout) rootView.findViewById(R.id.layout_gender);
                                                    if (layoutGender != null) {
                                                        View lineBirthday = rootView.findViewById(R.id.line_Birthday);
                                                        if (lineBirthday != null) {
                                                            View lineGender = rootView.findViewById(R.id.line_gender);
                                                            if (lineGender != null) {
                                                                View lineId = rootView.findViewById(R.id.line_id);
                                                                if (lineId != null) {
                                                                    View lineName = rootView.findViewById(R.id.line_name);
                                                                    if (lineName != null) {
                                                                        TextView tvBioTip = (TextView) rootView.findViewById(R.id.tvBioTip);
                                                                        if (tvBioTip != null) {
                                                                            TextView tvBirthday = (TextView) rootView.findViewById(R.id.tvBirthday);
                                                                            if (tvBirthday != null) {
                                                                                TextView tvBirthdayTip = (TextView) rootView.findViewById(R.id.tvBirthdayTip);
                                                                                if (tvBirthdayTip != null) {
                                                                                    TextView tvBirthdayZodiac = (TextView) rootView.findViewById(R.id.tvBirthdayZodiac);
                                                                                    if (tvBirthdayZodiac != null) {
                                                                                        TextView tvChangeIdTip = (TextView) rootView.findViewById(R.id.tvChangeIdTip);
                                                                                        if (tvChangeIdTip != null) {
                                                                                            TextView tvDesCount = (TextView) rootView.findViewById(R.id.tvDesCount);
                                                                                            if (tvDesCount != null) {
                                                                                                TextView tvGender = (TextView) rootView.findViewById(R.id.tvGender);
                                                                                                if (tvGender != null) {
                                                                                                    TextView tvGenderTip = (TextView) rootView.findViewById(R.id.tvGenderTip);
                                                                                                    if (tvGenderTip != null) {
                                                                                                        TextView tvIdTip = (TextView) rootView.findViewById(R.id.tvIdTip);
                                                                                                        if (tvIdTip != null) {
                                                                                                            TextView tvNameTip = (TextView) rootView.findViewById(R.id.tvNameTip);
                                                                                                            if (tvNameTip != null) {
                                                                                                                TextView tvZodiac = (TextView) rootView.findViewById(R.id.tvZodiac);
                                                                                                                if (tvZodiac != null) {
                                                                                                                    TextView tvZodiacTip = (TextView) rootView.findViewById(R.id.tvZodiacTip);
                                                                                                                    if (tvZodiacTip != null) {
                                                                                                                        // Reached only when all 28 lookups succeeded. The
                                                                                                                        // cast of rootView to LinearLayout happens here, so
                                                                                                                        // a root of another class throws ClassCastException,
                                                                                                                        // but only after every child view was found.
                                                                                                                        return new ActivityMineAccountManagerBinding((LinearLayout) rootView, accountIdLayout, accountIdTxt, accountImage, accountImageLayout, accountNameLayout, accountNameTxt, accountProfileLayout, editDes, ivCamera, ivZodiac, layoutBirthday, layoutGender, lineBirthday, lineGender, lineId, lineName, tvBioTip, tvBirthday, tvBirthdayTip, tvBirthdayZodiac, tvChangeIdTip, tvDesCount, tvGender, tvGenderTip, tvIdTip, tvNameTip, tvZodiac, tvZodiacTip);
                                                                                                                    }
                                                                                                                    // Execution falls through to the throw from here
                                                                                                                    // only when every earlier view was present and
                                                                                                                    // tvZodiacTip alone came back null. The else
                                                                                                                    // branches below handle each earlier miss, in
                                                                                                                    // reverse order of the checks.
                                                                                                                    missingId = "tvZodiacTip";
                                                                                                                } else {
                                                                                                                    missingId = "tvZodiac";
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = "tvNameTip";
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = "tvIdTip";
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = "tvGenderTip";
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = "tvGender";
                                                                                                }
                                                                                            } else {
                                                                                                missingId = "tvDesCount";
                                                                                            }
                                                                                        } else {
                                                                                            missingId = "tvChangeIdTip";
                                                                                        }
                                                                                    } else {
                                                                                        missingId = "tvBirthdayZodiac";
                                                                                    }
                                                                                } else {
                                                                                    missingId = "tvBirthdayTip";
                                                                                }
                                                                            } else {
                                                                                missingId = "tvBirthday";
                                                                            }
                                                                        } else {
                                                                            missingId = "tvBioTip";
                                                                        }
                                                                    } else {
                                                                        missingId = "lineName";
                                                                    }
                                                                } else {
                                                                    missingId = "lineId";
                                                                }
                                                            } else {
                                                                missingId = "lineGender";
                                                            }
                                                        } else {
                                                            // The message uses the field name, not the resource
                                                            // name: a layout without R.id.line_Birthday yields
                                                            // "Missing required view with ID: lineBirthday".
                                                            missingId = "lineBirthday";
                                                        }
                                                    } else {
                                                        missingId = "layoutGender";
                                                    }
                                                } else {
                                                    missingId = "layoutBirthday";
                                                }
                                            } else {
                                                missingId = "ivZodiac";
                                            }
                                        } else {
                                            missingId = "ivCamera";
                                        }
                                    } else {
                                        missingId = "editDes";
                                    }
                                } else {
                                    missingId = "accountProfileLayout";
                                }
                            } else {
                                missingId = "accountNameTxt";
                            }
                        } else {
                            missingId = "accountNameLayout";
                        }
                    } else {
                        missingId = "accountImageLayout";
                    }
                } else {
                    missingId = "accountImage";
                }
            } else {
                missingId = "accountIdTxt";
            }
        } else {
            // Example: if both account_id_layout and tvZodiac are absent, only this branch runs
            // because no other lookup is reached, and the message names accountIdLayout alone.
            missingId = "accountIdLayout";
        }
        // Reports an absent view with NullPointerException. A caller that catches it sees only the
        // first absent field name; once the layout gains that id, the next absent one is reported
        // on a later bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
