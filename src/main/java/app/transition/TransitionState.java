/*
 * Holds the settings of one animated transition between two constraint sets, with defaults filled
 * in by each constructor. One constructor copies timing, path and flag settings from an existing
 * state, one reads them from the XML element the parser is positioned on, and one builds a view
 * transition whose end set is fixed. The owning ConstraintHolder supplies the default duration and
 * flags and, while XML is parsed, receives any constraint sets loaded for the start or end
 * reference.
 */
package app.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;

import com.zenvolin.xnxbrowser.R;

import app.styles.StyleableAttrs;

import java.util.ArrayList;

public final class TransitionState {
    public int duration;
    /**
     * Resource id of the end constraint set; -1 when there is none, which the XML constructor
     * treats as marking the state as default.
     */
    public int endConstraintSet;
    public int extraFlags;
    public int flags;
    public boolean interpolateEnabled;
    public boolean isDefault;
    public KeyAttributeHolder keyAttributes;
    public final ArrayList keyPositions;
    public int keyPositionType;
    /**
     * 0 by default; set to -1 when the XML value is a plain string, -2 when it names a resource,
     * and otherwise to the integer given in XML.
     */
    public int pathMotionArc;
    public final ConstraintHolder owner;
    public int resourceId;
    public int startConstraintSet;
    public int startId;
    public float staggerValue;
    public String stringValue;
    public int touchAnchorId;
    /**
     * The copy constructor assigns the source's list, so a copy shares that list rather than
     * holding its own.
     */
    public ArrayList customAttributeList;

    /**
     * Start and end sets, startId and key data are not copied and keep their defaults; flags stay
     * 0 here, not the owner's default, when source is null.
     */
    public TransitionState(ConstraintHolder owner, TransitionState source) {
        this.startId = -1;
        this.isDefault = false;
        this.startConstraintSet = -1;
        this.endConstraintSet = -1;
        this.pathMotionArc = 0;
        this.stringValue = null;
        this.resourceId = -1;
        this.duration = 400;
        this.staggerValue = 0.0f;
        this.customAttributeList = new ArrayList();
        this.keyAttributes = null;
        this.keyPositions = new ArrayList();
        this.keyPositionType = 0;
        this.interpolateEnabled = false;
        this.touchAnchorId = -1;
        this.flags = 0;
        this.extraFlags = 0;
        this.owner = owner;
        this.duration = owner.defaultDuration;
        if (source != null) {
            this.touchAnchorId = source.touchAnchorId;
            this.pathMotionArc = source.pathMotionArc;
            this.stringValue = source.stringValue;
            this.resourceId = source.resourceId;
            this.duration = source.duration;
            this.customAttributeList = source.customAttributeList;
            this.staggerValue = source.staggerValue;
            this.flags = source.flags;
        }
    }

    /**
     * Reads attributes by their index in StyleableAttrs.TRANSITION; indices not handled here are
     * ignored.
     */
    public TransitionState(ConstraintHolder owner, Context context, XmlResourceParser xmlResourceParser) {
        this.startId = -1;
        this.isDefault = false;
        this.startConstraintSet = -1;
        this.endConstraintSet = -1;
        this.pathMotionArc = 0;
        this.stringValue = null;
        this.resourceId = -1;
        this.duration = 400;
        this.staggerValue = 0.0f;
        this.customAttributeList = new ArrayList();
        this.keyAttributes = null;
        this.keyPositions = new ArrayList();
        this.keyPositionType = 0;
        this.interpolateEnabled = false;
        this.touchAnchorId = -1;
        this.flags = 0;
        this.extraFlags = 0;
        // Owner defaults are applied before parsing, so XML attributes override them.
        this.duration = owner.defaultDuration;
        this.flags = owner.defaultFlags;
        this.owner = owner;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleableAttrs.TRANSITION);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            SparseArray sparseArray = owner.constraintSets;
            // For the start set, a layout reference becomes a new constraint set stored in the
            // owner's array under the same id; for an xml reference, the owner loads it and its
            // returned id replaces the stored one.
            if (index == 2) {
                int startResId = obtainStyledAttributes.getResourceId(index, -1);
                this.startConstraintSet = startResId;
                String resourceTypeName = context.getResources().getResourceTypeName(startResId);
                if ("layout".equals(resourceTypeName)) {
                    androidx.constraintlayout.widget.d_2 startSet = new androidx.constraintlayout.widget.d_2();
                    startSet.j(context, this.startConstraintSet);
                    sparseArray.append(this.startConstraintSet, startSet);
                } else if ("xml".equals(resourceTypeName)) {
                    this.startConstraintSet = owner.loadConstraintSet(context, this.startConstraintSet);
                }
            } else if (index == 3) {
                // Same handling as the start set, applied to the end set.
                int endResId = obtainStyledAttributes.getResourceId(index, this.endConstraintSet);
                this.endConstraintSet = endResId;
                String endTypeName = context.getResources().getResourceTypeName(endResId);
                if ("layout".equals(endTypeName)) {
                    androidx.constraintlayout.widget.d_2 endSet = new androidx.constraintlayout.widget.d_2();
                    endSet.j(context, this.endConstraintSet);
                    sparseArray.append(this.endConstraintSet, endSet);
                } else if ("xml".equals(endTypeName)) {
                    this.endConstraintSet = owner.loadConstraintSet(context, this.endConstraintSet);
                }
            } else if (index == 6) {
                // Type 1 is TypedValue.TYPE_REFERENCE and 3 is TYPE_STRING; a reference sets
                // resourceId and marks pathMotionArc as -2.
                int valueType = obtainStyledAttributes.peekValue(index).type;
                if (valueType == 1) {
                    this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                    if (this.resourceId != -1) {
                        this.pathMotionArc = -2;
                    }
                } else if (valueType == 3) {
                    String string = obtainStyledAttributes.getString(index);
                    this.stringValue = string;
                    if (string != null) {
                        // A slash after the first character, e.g. "anim/foo", is read as a
                        // resource path; a string without one gives -1.
                        if (string.indexOf("/") > 0) {
                            this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                            this.pathMotionArc = -2;
                        } else {
                            this.pathMotionArc = -1;
                        }
                    }
                } else {
                    this.pathMotionArc = obtainStyledAttributes.getInteger(index, this.pathMotionArc);
                }
            } else if (index == 4) {
                this.duration = obtainStyledAttributes.getInt(index, this.duration);
                // Durations under 8 are raised to 8, so 3 becomes 8 while 400 is kept.
                if (this.duration < 8) {
                    this.duration = 8;
                }
            } else if (index == 8) {
                this.staggerValue = obtainStyledAttributes.getFloat(index, this.staggerValue);
            } else if (index == 1) {
                this.keyPositionType = obtainStyledAttributes.getInteger(index, this.keyPositionType);
            } else if (index == 0) {
                this.startId = obtainStyledAttributes.getResourceId(index, this.startId);
            } else if (index == 9) {
                this.interpolateEnabled = obtainStyledAttributes.getBoolean(index, this.interpolateEnabled);
            } else if (index == 7) {
                this.touchAnchorId = obtainStyledAttributes.getInteger(index, -1);
            } else if (index == 5) {
                this.flags = obtainStyledAttributes.getInteger(index, 0);
            } else if (index == 10) {
                this.extraFlags = obtainStyledAttributes.getInteger(index, 0);
            }
        }
        // A transition that has no end set after the XML is read is marked as default.
        if (this.endConstraintSet == -1) {
            this.isDefault = true;
        }
        // The TypedArray must be recycled once reading is done.
        obtainStyledAttributes.recycle();
    }

    /**
     * Builds a view transition whose end set is the fixed view_transition id and whose start set
     * is the given value.
     */
    public TransitionState(ConstraintHolder owner, int viewTransition) {
        this.startId = -1;
        this.isDefault = false;
        this.startConstraintSet = -1;
        this.endConstraintSet = -1;
        this.pathMotionArc = 0;
        this.stringValue = null;
        this.resourceId = -1;
        this.duration = 400;
        this.staggerValue = 0.0f;
        this.customAttributeList = new ArrayList();
        this.keyAttributes = null;
        this.keyPositions = new ArrayList();
        this.keyPositionType = 0;
        this.interpolateEnabled = false;
        this.touchAnchorId = -1;
        this.flags = 0;
        this.extraFlags = 0;
        this.startId = -1;
        this.owner = owner;
        this.endConstraintSet = R.id.view_transition;
        this.startConstraintSet = viewTransition;
        this.duration = owner.defaultDuration;
        this.flags = owner.defaultFlags;
    }
}
