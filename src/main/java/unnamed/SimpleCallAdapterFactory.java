/*
 * Retrofit call adapter factory that handles only Call return types and hands the call back
 * unchanged. For any other raw type it returns null, which tells Retrofit to try the next factory.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class SimpleCallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapter.Factory DEFAULT_FACTORY = new SimpleCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (CallAdapter.Factory.getRawType(type) != Call.class) {
            return null;
        }
        // For Call<User> the response type is User, which the converter then targets.
        final Type responseType = TypeUtils.getCallResponseType(type);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return call;
            }
        };
    }
}
