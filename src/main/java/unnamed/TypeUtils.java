/*
 * Static reflection helper; getCallResponseType reads only the first type argument of the type it
 * is given.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Type helpers for call adapters.
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /**
     * The T of a Call&lt;T&gt; (a wildcard gives its upper bound). A raw Call has no response type.
     */
    public static Type getCallResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        // For example, Call<List<String>> gives List<String>, Call<? extends Foo> gives Foo, and
        // Call<?> gives Object, while a raw Call throws IllegalArgumentException.
        Type type = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (type instanceof WildcardType) {
            return ((WildcardType) type).getUpperBounds()[0];
        }
        return type;
    }
}
