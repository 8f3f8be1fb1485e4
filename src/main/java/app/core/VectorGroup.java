/*
 * A group node of a vector drawable tree. It holds child groups and paths, plus a pivot, scale,
 * rotation and translation that are combined into mLocalMatrix. The copy constructor deep-copies a
 * whole subtree and registers each named group and child in the supplied IndexedMap, so the copies
 * can be looked up by name. State queries and state changes are forwarded to the children. Each
 * transform setter rebuilds the local matrix only when its value actually changes.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public final class VectorGroup extends VectorNode {
    public final Matrix stackedMatrix = new Matrix();
    /**
     * Holds VectorGroup, VectorPath or PlayerStateSnapshot children. Only the copy constructor
     * checks the types.
     */
    public final ArrayList mChildren = new ArrayList();
    public float mRotation = 0.0f;
    public float mPivotX = 0.0f;
    public float mPivotY = 0.0f;
    public float mScaleX = 1.0f;
    public float mScaleY = 1.0f;
    public float mTranslateX = 0.0f;
    public float mTranslateY = 0.0f;
    /**
     * The local transform that updateLocalMatrix builds from the pivot, scale, rotation and
     * translation fields.
     */
    public final Matrix mLocalMatrix = new Matrix();
    public String mGroupName = null;

    public VectorGroup() {
    }

    /**
     * This group is registered in indexedMap before its children are copied, so names enter the
     * map in pre-order across the subtree.
     */
    public VectorGroup(VectorGroup vectorGroup, IndexedMap indexedMap) {
        this.mRotation = vectorGroup.mRotation;
        this.mPivotX = vectorGroup.mPivotX;
        this.mPivotY = vectorGroup.mPivotY;
        this.mScaleX = vectorGroup.mScaleX;
        this.mScaleY = vectorGroup.mScaleY;
        this.mTranslateX = vectorGroup.mTranslateX;
        this.mTranslateY = vectorGroup.mTranslateY;
        String str = vectorGroup.mGroupName;
        this.mGroupName = str;
        if (str != null) {
            indexedMap.put(str, this);
        }
        // The source matrix values are copied directly rather than rebuilt through
        // updateLocalMatrix.
        this.mLocalMatrix.set(vectorGroup.mLocalMatrix);
        ArrayList arrayList = vectorGroup.mChildren;
        for (int i = 0; i < arrayList.size(); i++) {
            Object obj = arrayList.get(i);
            if (obj instanceof VectorGroup) {
                // Nested groups recurse through this same constructor and share the one
                // indexedMap.
                this.mChildren.add(new VectorGroup((VectorGroup) obj, indexedMap));
            } else {
                VectorNodeBase animationCompatVectorNode;
                if (obj instanceof VectorPath) {
                    VectorPath sourcePath = (VectorPath) obj;
                    VectorPath path = new VectorPath(sourcePath);
                    animationCompatVectorNode = path;
                    // reset the paint attributes to their defaults, then copy them from the source path
                    path.strokeWidth = 0.0f;
                    path.strokeAlpha = 1.0f;
                    path.fillAlpha = 1.0f;
                    path.trimPathStart = 0.0f;
                    path.trimPathEnd = 1.0f;
                    path.trimPathOffset = 0.0f;
                    path.strokeLineCap = Paint.Cap.BUTT;
                    path.strokeLineJoin = Paint.Join.MITER;
                    path.strokeMiterLimit = 4.0f;
                    path.strokeColor = sourcePath.strokeColor;
                    path.strokeWidth = sourcePath.strokeWidth;
                    path.strokeAlpha = sourcePath.strokeAlpha;
                    path.fillColor = sourcePath.fillColor;
                    animationCompatVectorNode.fillRule = sourcePath.fillRule;
                    path.fillAlpha = sourcePath.fillAlpha;
                    path.trimPathStart = sourcePath.trimPathStart;
                    path.trimPathEnd = sourcePath.trimPathEnd;
                    path.trimPathOffset = sourcePath.trimPathOffset;
                    path.strokeLineCap = sourcePath.strokeLineCap;
                    path.strokeLineJoin = sourcePath.strokeLineJoin;
                    path.strokeMiterLimit = sourcePath.strokeMiterLimit;
                } else {
                    if (!(obj instanceof PlayerStateSnapshot)) {
                        // A child that is not a group, path or PlayerStateSnapshot stops the copy
                        // by throwing.
                        ProcessorDispatch.throwIllegalStateMessage("Unknown object in the tree!");
                        throw null;
                    }
                    animationCompatVectorNode = new PlayerStateSnapshot((PlayerStateSnapshot) obj);
                }
                this.mChildren.add(animationCompatVectorNode);
                // Paths and snapshots are registered only when their name is non-null. Unnamed
                // nodes are copied but not indexed.
                String str2 = animationCompatVectorNode.name;
                if (str2 != null) {
                    indexedMap.put(str2, animationCompatVectorNode);
                }
            }
        }
    }

    @Override // app.core.VectorNode
    public final boolean isStateful() {
        // Returns true at the first stateful child. An empty group is never stateful.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.mChildren;
            if (i >= arrayList.size()) {
                return false;
            }
            if (((VectorNode) arrayList.get(i)).isStateful()) {
                return true;
            }
            i++;
        }
    }

    @Override // app.core.VectorNode
    public final boolean onStateChanged(int[] stateSet) {
        int i = 0;
        // The |= operator lets every child receive the new state even after one has reported a
        // change. The result is true if any child changed.
        boolean changed = false;
        while (true) {
            ArrayList arrayList = this.mChildren;
            if (i >= arrayList.size()) {
                return changed;
            }
            changed |= ((VectorNode) arrayList.get(i)).onStateChanged(stateSet);
            i++;
        }
    }

    /**
     * The post-operations first move the pivot to the origin, then scale, then rotate about the
     * origin, then move back and add the translation. With pivot (10,10), scale 2 and no rotation
     * or translation, (10,10) stays at (10,10) and (11,10) maps to (12,10).
     */
    public final void updateLocalMatrix() {
        Matrix matrix = this.mLocalMatrix;
        matrix.reset();
        matrix.postTranslate(-this.mPivotX, -this.mPivotY);
        matrix.postScale(this.mScaleX, this.mScaleY);
        matrix.postRotate(this.mRotation, 0.0f, 0.0f);
        matrix.postTranslate(this.mTranslateX + this.mPivotX, this.mTranslateY + this.mPivotY);
    }

    public String getGroupName() {
        return this.mGroupName;
    }

    public Matrix getLocalMatrix() {
        return this.mLocalMatrix;
    }

    public float getPivotX() {
        return this.mPivotX;
    }

    public float getPivotY() {
        return this.mPivotY;
    }

    public float getRotation() {
        return this.mRotation;
    }

    public float getScaleX() {
        return this.mScaleX;
    }

    public float getScaleY() {
        return this.mScaleY;
    }

    public float getTranslateX() {
        return this.mTranslateX;
    }

    public float getTranslateY() {
        return this.mTranslateY;
    }

    /**
     * Each setter skips the rebuild when the value is unchanged. NaN never compares equal, so
     * setting NaN always triggers a rebuild.
     */
    public void setPivotX(float value) {
        if (value != this.mPivotX) {
            this.mPivotX = value;
            updateLocalMatrix();
        }
    }

    public void setPivotY(float value) {
        if (value != this.mPivotY) {
            this.mPivotY = value;
            updateLocalMatrix();
        }
    }

    public void setRotation(float value) {
        if (value != this.mRotation) {
            this.mRotation = value;
            updateLocalMatrix();
        }
    }

    public void setScaleX(float value) {
        if (value != this.mScaleX) {
            this.mScaleX = value;
            updateLocalMatrix();
        }
    }

    public void setScaleY(float value) {
        if (value != this.mScaleY) {
            this.mScaleY = value;
            updateLocalMatrix();
        }
    }

    public void setTranslateX(float value) {
        if (value != this.mTranslateX) {
            this.mTranslateX = value;
            updateLocalMatrix();
        }
    }

    public void setTranslateY(float value) {
        if (value != this.mTranslateY) {
            this.mTranslateY = value;
            updateLocalMatrix();
        }
    }
}
