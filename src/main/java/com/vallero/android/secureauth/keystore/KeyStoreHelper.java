/*
 * Manages one AES key in the Android key store under a given alias, plus a shared AES/CBC/PKCS7
 * cipher for encrypting and decrypting Base64 strings. The constructor loads the key store,
 * creates the key only if the alias is missing, and then creates the cipher, in that order,
 * because key creation reads the loaded store. Before a cipher is passed to encryptString or
 * decryptString, it must be set up: with initCipherForEncryption, which saves the new IV, or with
 * initCipherForDecryption using that saved IV. The init methods report outcomes as int codes
 * instead of throwing.
 */
package com.vallero.android.secureauth.keystore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.UserHelper;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class KeyStoreHelper {

    private static final String TAG = "KeyStoreHelper";

    /**
     * Return codes of the init methods: 1 means ready, 0 means the key was permanently invalidated
     * and must be recreated, -1 means any other failure, and -2 means encryption is ready but the
     * IV could not be saved.
     */
    public static final int KEY_CIPHER_INIT_SUCCESS_CODE = 1;
    public static final int KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE = 0;
    public static final int KEY_CIPHER_INIT_FAILURE_CODE = -1;
    public static final int KEY_CIPHER_INIT_IV_NOT_SAVED = -2;

    public static final String KEY_PERMANENTLY_INVALIDATED_EXCEPTION = "KEY_PERMANENTLY_INVALIDATED_EXCEPTION";
    public static final String KEY_CIPHER_INIT_FAILURE = "KEY_CIPHER_INIT_FAILURE";

    public String keyAlias = "DEFAULT_KEY_ALIAS";

    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public String provider ="AndroidKeyStore";


    public static boolean isApiAvailable(){
        int currentapiVersion = Build.VERSION.SDK_INT;
        return currentapiVersion >= Build.VERSION_CODES.M;
    }

    public KeyStoreHelper(String keyAlias){
        this.keyAlias = keyAlias;
        getKeyStore();
        createNewAesKey(false);
        getCipher();
    }

    /**
     * Creates an AES Key
     * @return Success flag
     */
    @TargetApi(23)
    public boolean createNewAesKey(boolean overwrite ){
        try {
            // With overwrite, the old key is deleted first, so the containsAlias check fails and a
            // new key is generated; createNewAesKey(true) therefore replaces a key reported with
            // code 0.
            if (overwrite) {
                keyStore.deleteEntry(keyAlias);
            }
            if(!keyStore.containsAlias(keyAlias)){

                // Because user authentication is required, the key store allows the key to be used
                // only after the user authenticates.
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider);
                //These have to match the getCipher method.
                keyGenerator.init( new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build());
                keyGenerator.generateKey();
                Log.d(TAG, "Key created");

            }else{
                Log.d(TAG,"Key exists");
            }
            // True both when a key was created and when one already existed; false only if the key
            // store or the generator threw.
            return true;
        } catch (KeyStoreException kse) {
            Log.e(TAG, "Key Store Exception",kse);
        } catch (Exception e) {
            Log.e(TAG, "Key generation failed", e);
        }
        return false;
    }

    /**
     * Decrypts a String
     * @param encryptedString
     * @return
     */
    public String decryptString(Cipher cipher, String encryptedString){
        try{
            byte[] bytes = Base64.decode(encryptedString, Base64.NO_WRAP);
            // The cipher must already be initialised for decryption with the matching IV; any
            // failure, including a wrong key or bad padding, returns null.
            return new String(cipher.doFinal(bytes));
        }catch(Exception e){
            Log.e(TAG, "Decryption failed",e);
        }
        return null;
    }

    /**
     * Encrypts a String
     * @param clearString
     * @return
     */
    public String encryptString(Cipher cipher, String clearString){

        try{
            // The cipher must already be initialised for encryption; the bytes use the platform
            // default charset, as decryptString does when it rebuilds the string, and any failure
            // returns null.
            return Base64.encodeToString(cipher.doFinal(clearString.getBytes()), Base64.NO_WRAP);
        }catch(Exception e){
            Log.e(TAG, "Encryption failed", e);
        }
        return null;
    }


    @TargetApi(23)
    public Cipher getCipher(){
        Log.d(TAG,"Getting cipher");
        try {
            //This has to match the createNewAesKey method
            if (this.cipher ==  null){
                // Created once and then reused; this transformation must agree with the block mode
                // and padding set in createNewAesKey, and the method returns null if it is
                // unavailable.
                this.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                Log.d(TAG,"Created new cipher");
            }
        }catch(NoSuchAlgorithmException nsae){
            Log.e(TAG,"No such algorithm while getting cipher", nsae);
        } catch (NoSuchPaddingException e) {
            Log.e(TAG,"No such padding while getting cipher", e);
        }
        return this.cipher;
    }

    public KeyStore getKeyStore(){
        try {
            keyStore = KeyStore.getInstance(provider);
            // The Android key store is loaded with a null parameter; if getInstance throws, the
            // field keeps its previous value.
            keyStore.load(null);
        }catch(KeyStoreException kse){
            Log.e(TAG,"Key store exception", kse);
        }
        catch (Exception e) {
            Log.e(TAG,"Key store exception", e);
        }
        return keyStore;
    }

    @TargetApi(23)
    public int initCipherForDecryption(String iv){
        // Uses the cached cipher directly, so getCipher must have run first, as it does in the
        // constructor.
        return initCipherForDecryption(this.cipher, iv);
    }

    @TargetApi(23)
    public int initCipherForEncryption(Context context){
        return initCipherForEncryption(getCipher(), context);
    }

    public void invalidateAndCreateNewCipher(){
        this.cipher = null;
        getCipher();
    }

    @TargetApi(23)
    public int initCipherForDecryption(Cipher cipher, String iv){
        try {
            keyStore.load(null);
            // The key is looked up on every init, so a key replaced by createNewAesKey(true) is
            // picked up.
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            // The IV must be the Base64 NO_WRAP string saved by initCipherForEncryption; in CBC
            // mode, a different IV corrupts the first decrypted block.
            byte [] bytes = Base64.decode(iv, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(bytes));
        } catch (KeyPermanentlyInvalidatedException e) {
            // This happens if the lock screen has been disabled or reset after the key was generated
            return KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            Log.e(TAG, "Failed to init Cipher for decryption", e);
            return KEY_CIPHER_INIT_FAILURE_CODE;
        }
        return KEY_CIPHER_INIT_SUCCESS_CODE;
    }

    @TargetApi(23)
    public int initCipherForEncryption(Cipher cipher, Context context){
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            // With no IV given, the cipher generates a random IV, which is read back and saved so
            // that decryption can use it later.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // If saving fails, the cipher is still initialised, but code -2 signals that its
            // output could not be decrypted later.
            if(!UserHelper.saveIv(context, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP )))
                return KEY_CIPHER_INIT_IV_NOT_SAVED;

        } catch (KeyPermanentlyInvalidatedException e) {
            // Caught before the multi-catch because it is a subclass of InvalidKeyException.
            Log.e(TAG, "Failed to init Cipher for encryption as key permanently invalidated", e);
            return KEY_CIPHER_INIT_KEY_PERM_INVALID_CODE;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            Log.e(TAG, "Failed to init Cipher for encryption", e);
            return KEY_CIPHER_INIT_FAILURE_CODE;
        }
        return KEY_CIPHER_INIT_SUCCESS_CODE;
    }}
