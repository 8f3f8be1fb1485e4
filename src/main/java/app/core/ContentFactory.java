/*
 * Builds ContentWrapper values from two LambdaBase arguments, an int, a ContentMeta and a Class.
 * create passes an empty list as the wrapper's second argument and a ContentConfig flagged true,
 * while createWith passes the caller's object and flags the ContentConfig false.
 */
package app.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class ContentFactory extends LambdaBase implements Serializable {
    public static ContentWrapper create(LambdaBase lambdaBase, LambdaBase lambdaBase2, int i, ContentMeta contentMeta, Class cls) {
        List list = Collections.EMPTY_LIST;
        return new ContentWrapper(lambdaBase, list, lambdaBase2, new ContentConfig(i, contentMeta, true), cls);
    }

    public static ContentWrapper createWith(LambdaBase lambdaBase, Object obj, LambdaBase lambdaBase2, int i, ContentMeta contentMeta, Class cls) {
        return new ContentWrapper(lambdaBase, obj, lambdaBase2, new ContentConfig(i, contentMeta, false), cls);
    }

    public ContentFactory() {
        super(0);
    }
}
