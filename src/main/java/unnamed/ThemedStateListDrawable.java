/*
 * Draws one of several child drawables chosen by the current view state, reading its children from
 * state-list XML with a theme applied. StateListState keeps one state set per child, at the same
 * index as the child drawable. addStateSet and growArray keep those two arrays aligned. After
 * children are added, inflated or re-themed, onStateChange runs again so the selected child fits
 * the current state. Selection takes the first child whose state set matches, falling back to the
 * wild-card lookup when none does.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.resources.R;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.TypedArrayUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("RestrictedAPI")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ThemedStateListDrawable extends DrawableContainer {
    /**
     * Refers to the same object as the container's constant state once setConstantState has
     * received a StateListState. addState, onStateChange, inflate and mutate all dereference it.
     */
    public StateListState mStateListState;
    /**
     * Guards mutate so the state sets are deep-copied at most once per drawable.
     */
    public boolean mMutated;

    /**
     * With a null state mStateListState stays null, so a state must be set before addState or any
     * state change.
     */
    public ThemedStateListDrawable(@Nullable StateListState state) {
        super();
        if (state != null) {
            setConstantState(state);
        }
    }

    /**
     * Wraps a new StateListState around state, sharing its state-set array, and selects a child
     * for the current state right away.
     */
    public ThemedStateListDrawable(StateListState state, Resources res) {
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }

    @Override
    public void setConstantState(@NonNull DrawableContainerState state) {
        super.setConstantState(state);
        // Only a StateListState is kept for state-set lookups; other state types still reach super
        // but leave mStateListState as it was.
        if (state instanceof StateListState) {
            mStateListState = (StateListState) state;
        }
    }

    public void addState(int[] stateSet, Drawable drawable) {
        // A null drawable is ignored entirely, and its state set is not recorded.
        if (drawable != null) {
            mStateListState.addStateSet(stateSet, drawable);
            // in case the new state matches our current state we will
            // need to update our Drawable
            onStateChange(getState());
        }
    }

    @Override
    public boolean isStateful() {
        // Always reports stateful so the view always forwards state changes to onStateChange.
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // Super runs first and its result is kept, so a change it reports is not lost in the
        // combined return.
        boolean changed = super.onStateChange(stateSet);

        // With children for {pressed} and {} (an empty set matches any state), state {pressed,
        // enabled} picks index 0 and {enabled} picks index 1.
        int idx = mStateListState.indexOfStateSet(stateSet);
        if (idx < 0) {
            idx = mStateListState.indexOfStateSet(StateSet.WILD_CARD);
        }

        // selectDrawable is evaluated before changed, so it always runs; swapping the operands
        // would skip it whenever super already reported a change.
        return selectDrawable(idx) || changed;
    }

    @Override
    public StateListState createConstantState() {
        // The copy shares this drawable's state-set array and takes no Resources.
        return new StateListState(mStateListState, this, null);
    }

    public void inflate(@NonNull Context context, @NonNull Resources r,
                        @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                        @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {
        final TypedArray a = TypedArrayUtils.obtainAttributes(r, theme, attrs,
                R.styleable.StateListDrawable);

        // The drawable is visible unless the XML sets visible to false.
        setVisible(a.getBoolean(R.styleable.StateListDrawable_android_visible, true), true);

        // Read the container attributes into the constant state.
        final DrawableContainerState containerState = mStateListState;
        // ORed in so configuration flags already recorded in the state are kept.
        containerState.mChangingConfigurations |= a.getChangingConfigurations();
        // Each attribute defaults to the state's current value, so an attribute missing from the
        // XML leaves that setting unchanged.
        containerState.mVariablePadding = a.getBoolean(
                R.styleable.StateListDrawable_android_variablePadding, containerState.mVariablePadding);
        containerState.mConstantSize = a.getBoolean(
                R.styleable.StateListDrawable_android_constantSize, containerState.mConstantSize);
        containerState.mEnterFadeDuration = a.getInt(
                R.styleable.StateListDrawable_android_enterFadeDuration, containerState.mEnterFadeDuration);
        containerState.mExitFadeDuration = a.getInt(
                R.styleable.StateListDrawable_android_exitFadeDuration, containerState.mExitFadeDuration);
        containerState.mDither = a.getBoolean(
                R.styleable.StateListDrawable_android_dither, containerState.mDither);
        updateDensity(r);

        a.recycle();

        // Read each <item> child into a state set and its drawable.
        final StateListState state = mStateListState;
        // Items are direct children of the root tag, one level deeper than the parser is now. The
        // loop stops at the end of the document or at the end tag that closes the root.
        final int innerDepth = parser.getDepth() + 1;
        while (true) {
            final int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            final int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            // Skips text, end tags, any non-item tag and anything nested deeper than an item, such
            // as an inline drawable element.
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            // Read against the same attrs while the parser sits on the item, so the values come
            // from that item tag.
            final TypedArray itemAttrs = TypedArrayUtils.obtainAttributes(r, theme, attrs,
                    R.styleable.StateListDrawableItem);
            Drawable dr = null;
            final int drawableId = itemAttrs.getResourceId(
                    R.styleable.StateListDrawableItem_android_drawable, -1);
            // An id of 0 or less, including the -1 default for a missing attribute, leaves dr null
            // so the inline child is used.
            if (drawableId > 0) {
                dr = ResourceManagerInternal.get().getDrawable(context, drawableId);
            }
            itemAttrs.recycle();

            // The item's remaining attributes become its state set.
            final int[] states = getStateSetFromAttributes(attrs);

            // Without a 'drawable' attribute the drawable comes from the child tag.
            if (dr == null) {
                int next;
                // Whitespace text between the item and its child is skipped, so the next event
                // must be the inline drawable's start tag.
                do {
                    next = parser.next();
                } while (next == XmlPullParser.TEXT);
                if (next != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'drawable' attribute or child tag defining a drawable");
                }
                // Parses the whole inline element, leaving the parser past it for the next item.
                dr = Drawable.createFromXmlInner(r, parser, attrs, theme);
            }

            // addStateSet stores the state set at the index the drawable got, keeping children and
            // state sets aligned.
            state.addStateSet(states, dr);
        }

        // Picks a child for the current state only once every item has been added.
        onStateChange(getState());
    }

    @Override
    @RequiresApi(21)
    public void applyTheme(@NonNull Resources.Theme t) {
        super.applyTheme(t);

        // The theme may change the children, so the selection is made again for the current state.
        onStateChange(getState());
    }

    @Override
    @NonNull
    public Drawable mutate() {
        // Runs only when super returns this drawable itself. The state sets are then deep-copied,
        // so later writes stop reaching other drawables that shared them.
        if (!mMutated && super.mutate() == this) {
            mStateListState.mutate();
            mMutated = true;
        }
        return this;
    }

    public int[] getStateSetFromAttributes(AttributeSet attrs) {
        // Every attribute with a nonzero resource id, other than id and drawable, is a state: true
        // records +id and false records −id. For example, state_pressed="true"
        // state_enabled="false" gives {pressed, −enabled}.
        final int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int j = 0;
        for (int i = 0; i < count; i++) {
            final int attrResId = attrs.getAttributeNameResource(i);
            if (attrResId != 0 && attrResId != android.R.attr.id
                    && attrResId != android.R.attr.drawable) {
                states[j++] = attrs.getAttributeBooleanValue(i, false)
                        ? attrResId
                        : -attrResId;
            }
        }
        // The array was sized for every attribute; trimming cuts it to the j states actually
        // written.
        states = StateSet.trimStateSet(states, j);
        return states;
    }

    /**
     * Constant state shared by drawables built from it; mStateSets[i] is the state set for child
     * i.
     */
    public static class StateListState extends DrawableContainerState {
        public int[][] mStateSets;

        public StateListState(StateListState orig, ThemedStateListDrawable owner, Resources res) {
            super(orig, owner, res);

            // A copy shares the original's array rather than cloning it; mutate breaks that
            // sharing.
            if (orig != null) {
                mStateSets = orig.mStateSets;
            } else {
                // A fresh array is sized to the child capacity the superclass has already
                // allocated.
                mStateSets = new int[mDrawables.length][];
            }
        }

        public int addStateSet(int[] stateSet, Drawable drawable) {
            // addChild returns the new child's index, and growArray has already grown mStateSets,
            // so that slot exists.
            final int pos = addChild(drawable);
            mStateSets[pos] = stateSet;
            return pos;
        }

        @Override
        public void mutate() {
            final int[][] stateSets = new int[mStateSets.length][];
            // Each inner array is cloned too, and null slots stay null, so no set is shared
            // afterwards.
            for (int i = mStateSets.length - 1; i >= 0; i--) {
                stateSets[i] = mStateSets[i] != null ? mStateSets[i].clone() : null;
            }
            mStateSets = stateSets;
        }

        public int indexOfStateSet(int[] stateSet) {
            final int[][] stateSets = mStateSets;
            // Only the first mNumChildren slots are searched and the first match wins, so item
            // order in the XML sets priority.
            final int N = mNumChildren;
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            super.growArray(oldSize, newSize);
            final int[][] newStateSets = new int[newSize][];
            System.arraycopy(mStateSets, 0, newStateSets, 0, oldSize);
            mStateSets = newStateSets;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Both overloads build a drawable through the two-argument constructor, which wraps
            // this state in a new StateListState.
            return new ThemedStateListDrawable(this, null);
        }

        @NonNull
        @Override
        public Drawable newDrawable(Resources res) {
            return new ThemedStateListDrawable(this, res);
        }
    }
}
