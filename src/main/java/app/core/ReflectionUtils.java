/*
 * Reflection helpers over KotlinFunction and KotlinType values. One picks a preferred function
 * from a list using a comparator with three keys, one decides whether a function passes an
 * inclusion filter, and one tests a type's Java class against a given class. The two Class fields
 * set in the static block are the extension-receiver types the filter allows.
 */
package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public abstract class ReflectionUtils {
    public static final ThreadLocal threadLocal;
    public static final Class jsonSerialModuleClass;
    public static final Class resourceClosingScopeClass;

    public static final KotlinFunction selectFirst(ArrayList receiver) {
        Function1[] function1Arr = new Function1[3];
        function1Arr[0] = new SelectorLambda(7);
        function1Arr[1] = new SelectorLambda(8);
        function1Arr[2] = new SelectorLambda(9);
        // Returns null when the filtered list is empty.
        return (KotlinFunction) ListUtils.firstOrNull(ListUtils.filterByPriority(receiver, new PriorityComparator(0, function1Arr)));
    }

    public static final boolean isIncludedFunction(KotlinFunction receiver) {
        if (receiver.isOperator() || receiver.isInfix() || receiver.isInline() || receiver.isAbstract()) {
            return false;
        }
        KotlinType findExtensionReceiver = ProfileUtils.findExtensionReceiver(receiver);
        // A function is accepted only with no extension receiver, or with a receiver assignable to
        // ResourceClosingScope or JsonSerialModule. Even then, it is excluded if its backing Java
        // method is synthetic, or is static with an empty parameter list.
        if (findExtensionReceiver == null || isAssignableTo(findExtensionReceiver, resourceClosingScopeClass) || isAssignableTo(findExtensionReceiver, jsonSerialModuleClass)) {
            Method findJavaMethod = JvmReflect.findJavaMethod(receiver);
            if (findJavaMethod != null && (findJavaMethod.isSynthetic() || (Modifier.isStatic(findJavaMethod.getModifiers()) && receiver.getParameters().isEmpty()))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static final boolean isAssignableTo(KotlinType receiver, Class kClass) {
        Class cls;
        Class clazz = kClass;
        Class $this$isAssignableFrom$iv = clazz;
        KotlinType insets = receiver;
        Type javaType$iv = JvmReflect.toJavaType(insets.javaType());
        // Only a resolved plain Class is tested; any other Type, such as a ParameterizedType,
        // yields false.
        if (javaType$iv instanceof Class) {
            cls = (Class) javaType$iv;
        } else {
            cls = null;
        }
        Class cls2 = cls;
        if (cls2 != null) {
            return $this$isAssignableFrom$iv.isAssignableFrom(cls2);
        }
        return false;
    }

    static {
        ThreadLocal threadLocal2;
        threadLocal2 = new ThreadLocal();
        threadLocal = threadLocal2;
        jsonSerialModuleClass = JsonSerialModule.class;
        resourceClosingScopeClass = ResourceClosingScope.class;
    }
}
