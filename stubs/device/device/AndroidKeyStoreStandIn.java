package device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stands in for the device's "AndroidKeyStore" provider, which Robolectric lacks: a key store that
 * keeps secret keys in memory under their alias, and an AES key generator that stores each key it
 * makes under the alias of its KeyGenParameterSpec. Keys are plain AES keys, usable by any AES
 * cipher; the user-authentication rule of the spec is left to the fingerprint shadow. Installed by
 * the tests, never by the app.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    static final Map<String, SecretKey> KEYS = Collections.synchronizedMap(new LinkedHashMap<>());

    private AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the device key store");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the provider (once) and starts with an empty store. */
    public static void install() {
        // Clearing here drops every key at each install, so keys last only from one install to the
        // next, while the device key store keeps its keys across process restarts.
        KEYS.clear();
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call, not the time the key was stored as the device key store
            // reports.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Only secret keys are kept");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("Only secret keys are kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (KEYS) {
                return Collections.enumeration(new java.util.ArrayList<>(KEYS.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(KeyStore.LoadStoreParameter param) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec naming the alias is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new IllegalArgumentException("A KeyGenParameterSpec is required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                size = spec.getKeySize();
            }
            this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec naming the alias is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                if (random != null) {
                    aes.init(size, random);
                } else {
                    aes.init(size);
                }
                // The key comes from the SunJCE provider, so its getEncoded() returns the raw key
                // bytes, unlike a device key-store key, whose material stays hidden and whose
                // getEncoded() returns null.
                SecretKey key = aes.generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
