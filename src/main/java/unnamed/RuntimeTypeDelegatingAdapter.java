package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads always go through the declared-type delegate. Writes may switch to an adapter for the
 * value's runtime class.
 */
public final class RuntimeTypeDelegatingAdapter<T>
        extends TypeAdapter<T> {

    public final TypeAdapter<T> delegate;
    public final Gson gson;
    public final Type declaredType;

    public RuntimeTypeDelegatingAdapter(Gson gson,
                                        TypeAdapter<T> typeAdapter,
                                        Type type) {
        this.gson = gson;
        this.delegate = typeAdapter;
        this.declaredType = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // JSON carries no runtime class information, so reading cannot pick a subtype adapter.
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Order of preference for choosing type adapters
        // First preference: a type adapter registered for the runtime type
        // Second preference: a type adapter registered for the declared type
        // Third preference: reflective type adapter for the runtime type (if it is a sub class of the declared type)
        // Fourth preference: reflective type adapter for the declared type

        TypeAdapter<T> chosen = delegate;
        Type runtimeType = getRuntimeTypeIfMoreSpecific(declaredType, value);
        // This is an identity check. It differs only for a non-null value whose declared type is
        // Object, a type variable or a plain Class.
        if (runtimeType != declaredType) {
            // Unchecked cast, since Gson returns the adapter for the runtime class, a subtype of
            // T.
            TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>)gson.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // The user registered a type adapter for the runtime type, so we will use that
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // The user registered a type adapter for Base class, so we prefer it over the
                // reflective type adapter for the runtime type
                chosen = delegate;
            } else {
                // Use the type adapter for runtime type
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }

    /**
     * Finds a compatible runtime type if it is more specific
     */
    private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        if (value != null) {
            // Example: declared Animal with a Dog value gives Dog.class. A declared Animal holding
            // an Animal gives the same Class, so the delegate is kept. Parameterized types such as
            // List<String> are kept, so their type arguments aren't lost. Null values always use
            // the delegate.
            if (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>) {
                type = value.getClass();
            }
        }
        return type;
    }
}
