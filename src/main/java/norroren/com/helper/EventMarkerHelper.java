package norroren.com.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

import unnamed.ConnectionConfirmationRunnable;

public class EventMarkerHelper {
    public Context context;

    public WebSocket webSocket;

    public String confirmationCode;
    public boolean isConnected;
    public boolean connectionAccepted;

    public boolean isInDefineMode;

    static public EventMarkerHelper instance;

    public EventMarkerHelper(Context ctx) {
        this.context = ctx;
    }

    static public EventMarkerHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new EventMarkerHelper(ctx);
        }
        return instance;
    }

    public final void acceptConnection() {
        Timber.d("Event Marker: handleAcceptConnection : " + confirmationCode);
        HashMap<String, String> deviceInfo = buildDeviceInfo();
        deviceInfo.put("type", "accept-connection");
        deviceInfo.put("confirmationCode", confirmationCode);

        JSONObject jsonobj = new JSONObject(deviceInfo);
        String stringified = jsonobj.toString();

        if (this.webSocket != null) {
            this.webSocket.sendText(stringified);
            this.isInDefineMode = true;
        }
    }

    public final void rejectConnection() {
        Timber.d("Event Marker: handleRejectConnection : " + confirmationCode);
        HashMap<String, String> deviceInfo = buildDeviceInfo();
        deviceInfo.put("type", "reject-connection");
        deviceInfo.put("confirmationCode", confirmationCode);

        JSONObject jsonobj = new JSONObject(deviceInfo);
        String stringified = jsonobj.toString();

        if (this.webSocket != null) {
            this.webSocket.sendText(stringified);
        }
    }

    public boolean getIsConnected() {
        return this.isConnected;
    }

    public boolean getIsInDefineMode() {
        return this.isInDefineMode;
    }

    public void handleTouchEvent(HashMap<String, Object> params) {
        Timber.d("Event Marker: handleTouchEvent ");

        String viewHierarchyString = (String) params.get("viewHierarchy");
        String[] viewHierarchyArray = viewHierarchyString.split("\u000B");
        List<String> viewHierarchy = new ArrayList<String>();
        for (int index = 0; index < viewHierarchyArray.length; index += 1) {
            viewHierarchy.add(viewHierarchyArray[index]);
        }

        View selectedView = (View) params.get("selectedView");

        String actionMethod = selectedView.getClass().getSimpleName();

        String targetViewClass = null;
        if (viewHierarchy.size() > 3) {
            actionMethod = viewHierarchy.get(viewHierarchy.size() - 1);
            targetViewClass = viewHierarchy.get(viewHierarchy.size() - 2);
        }

        String eventContent = (String) params.get("eventContent");
        String sourceViewController = (String) params.get("sourceViewController");
        if (sourceViewController == null) {
            sourceViewController = "";
        }

        Bitmap screenShot = Bitmap.createBitmap(selectedView.getWidth(),
                selectedView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        Drawable bgDrawable = selectedView.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        selectedView.draw(canvas);

        ByteArrayOutputStream blob = new ByteArrayOutputStream();

        screenShot.compress(Bitmap.CompressFormat.PNG,
                100,
                blob);

        byte[] screenShotData = blob.toByteArray();
        screenShot.recycle();

        String base64Screenshot = null;
        try {
            base64Screenshot = Base64.encodeToString(screenShotData, Base64.DEFAULT);
        } catch (Exception ex) {
            Timber.d("error encoding byte array " + ex);
        }

        String title = "Tap on ";
        if (eventContent != null && !eventContent.isEmpty()) {
            title = "Tap on " + eventContent;
        }

        else if (actionMethod != null && !actionMethod.isEmpty()) {
            title = "Tap on " + actionMethod;
            eventContent = actionMethod;
        }

        else if (targetViewClass != null && !targetViewClass.isEmpty()) {
            title = "Tap on " + targetViewClass;
            eventContent = targetViewClass;
        }

        params.put("eventContent", eventContent);

        sourceViewController = (String) params.get("sourceViewController");
        if (sourceViewController == null) {
            sourceViewController = "";
        }

        eventContent = (String) params.get("eventContent");

        String projectId = SessionHelper.getInstance(this.context).getIdentifier();

        List<HashMap<String, String>> snapshotProperties = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> eventPayload = new HashMap<String, Object>();
        eventPayload.put("library", "Android");
        eventPayload.put("name", "");
        eventPayload.put("content", eventContent);
        eventPayload.put("category", "Android UIElement");
        eventPayload.put("currentContextPath", sourceViewController);
        eventPayload.put("definitionType", "SINGLE");
        eventPayload.put("eventType", "CLICK");
        eventPayload.put("projectId", projectId);
        eventPayload.put("scope", "GLOBAL");
        eventPayload.put("snapshotProperties", snapshotProperties);
        eventPayload.put("startingPoint", eventContent);
        eventPayload.put("serialized", "");
        eventPayload.put("eventContent", eventContent);
        eventPayload.put("pathCondition", "");

        HashMap<String, String> deviceInfo = buildDeviceInfo();

        HashMap<String, Object> message = new HashMap<String, Object>();
        message.put("eventSource", viewHierarchyString);
        message.put("eventValue", eventContent);
        message.put("eventPayload", eventPayload);
        message.put("sourceViewController", sourceViewController);
        message.put("image", base64Screenshot);
        message.put("title", title);
        message.put("type", "define-event");
        message.put("sender", deviceInfo);
        if (confirmationCode != null)
            message.put("confirmationCode", confirmationCode);
        if (actionMethod != null)
            message.put("actionMethod", actionMethod);
        if (targetViewClass != null)
            message.put("targetViewClass", targetViewClass);

        message.put("components", viewHierarchy);

        Timber.d("Event Marker: sendEvent: " + message);

        JSONObject jsonobj;
        try {
            jsonobj = new JSONObject(message);
            String stringified = jsonobj.toString();
            if (this.webSocket != null) {
                this.webSocket.sendText(stringified);
            }
        } catch (Exception ex) {
            return;
        }
    }

    public void startEventMarker() {
        Timber.d("Starting Event Marker");
        try {
            String projectId = SessionHelper.getInstance(this.context).getIdentifier();
            String authToken = createAuthToken();

            String deviceBrowserAddress = null;
            ConfigureHelper configureHelper = ConfigureHelper.getInstance(this.context);
            if (configureHelper != null) {
                String result = (String) configureHelper.getConfiguration("baseConfig.deviceBrowserAddress");
                if (result != null) {
                    deviceBrowserAddress = result;
                }
            }

            String deviceBrowserPort = null;
            configureHelper = ConfigureHelper.getInstance(this.context);
            if (configureHelper != null) {
                deviceBrowserPort = (String) configureHelper.getConfiguration("baseConfig.deviceBrowserPort");
            }

            String address = "wss://" + deviceBrowserAddress + ":" + deviceBrowserPort + "/" + projectId + "/token=" + authToken;

            Timber.d("Event Marker: address " + address.replace(authToken, "<token>"));

            final WebSocketFactory factory = new WebSocketFactory();
            String[] serverNames = {
                "analytics.example",
                "analytics-io.example",
            };
            factory.setServerNames(serverNames);
            WebSocket webSocket = factory.createSocket(address);
            final WebSocket client = webSocket;

            webSocket.addListener(new WebSocketAdapter() {
                @Override
                public void onConnectError(WebSocket websocket, WebSocketException e) throws Exception {
                    super.onConnectError(websocket, e);
                    Timber.d("Event Marker: onConnectError " + e.getMessage());
                    isConnected = false;
                    isInDefineMode = false;
                }

                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                    super.onConnected(websocket, headers);
                    Timber.d("Event Marker: onConnected " + headers);
                    isConnected = true;
                    registerDevice(client);
                }

                @Override
                public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                    super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
                    Timber.d("Event Marker: onDisconnected " + closedByServer);
                    isConnected = false;
                    isInDefineMode = false;
                    connectionAccepted = false;
                }

                @Override
                public void onError(WebSocket websocket, WebSocketException e) throws Exception {
                    super.onError(websocket, e);
                }

                @Override
                public void onTextMessage(WebSocket websocket, String text) throws Exception {
                    super.onTextMessage(websocket, text);
                    Timber.d("Event Marker: onTextMessage " + text);
                    handleWebSocketMessage(text);
                }
            });

            this.webSocket = webSocket.connectAsynchronously();
        } catch (Exception ex) {
            Timber.d("Event Marker: Exception " + ex);
        }
    }

    public void stopEventMarker() {
        if (this.webSocket != null) {
            this.webSocket.sendClose();
        }
    }

    public final String createAuthToken() {
        String projectId = SessionHelper.getInstance(this.context).getIdentifier();
        String secretKey = SessionHelper.getInstance(this.context).getToken();
        long nowMillis = System.currentTimeMillis();

        return Jwts.builder()
                .claim("iss", projectId)
                .claim("iat", new Date(nowMillis))
                .signWith(SignatureAlgorithm.HS256, secretKey.getBytes())
                .compact();
    }

    public final void handleWebSocketMessage(String message) {
        ObjectMapper mapper = new ObjectMapper();
        Map<String,Object> data = new HashMap<String,Object>();
        try {
            data = mapper.readValue(message, new TypeReference<HashMap<String,Object>>(){});
        } catch (Exception ex) {
            // do nothing
        }

        String type = (String) data.get("type");
        if (type.equals("status")) {
            Timber.d("Event Marker: handleWebSocketMessage : status : " + (String) data.get(type));
        } else if (type.equals("connect")) {
            String confirmationCode = (String) data.get("confirmationCode");
            if (!this.connectionAccepted) {
                this.confirmationCode = confirmationCode;
                Timber.d("Event Marker: handleConfirmationCode : " + this.confirmationCode);
                String dialogMessage = "Please accept the connection only if the code in your browser matches this code: " + this.confirmationCode;

                Activity activity = ScreenShotHelper.currentActivity;

                if (activity != null){
                    try{
                        activity.runOnUiThread(new ConnectionConfirmationRunnable(this, activity, dialogMessage));
                    }catch (Exception ex){
                        Timber.d("Event Marker: handleConfirmationCode : Exception " + ex);
                    }
                }
            }
        }
    }

    public final void registerDevice(WebSocket webSocket) {
        Timber.d("Event Marker: handleRegisterDevice ");

        HashMap<String, String> deviceInfo = buildDeviceInfo();
        deviceInfo.put("type", "register-device");

        JSONObject jsonobj = new JSONObject(deviceInfo);
        String stringified = jsonobj.toString();

        webSocket.sendText(stringified);
    }

    public final HashMap<String, String> buildDeviceInfo() {
        String projectId = SessionHelper.getInstance(this.context).getIdentifier();
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;
        String deviceName = model.startsWith(manufacturer) ? capitalize(model) : capitalize(manufacturer) + " " + model;
        // first non-loopback IPv4 address, otherwise empty
        String deviceIP;
        findAddress:
        {
            try {
                for (Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces(); networkInterfaceEnumeration.hasMoreElements(); ) {
                    NetworkInterface anInterface = networkInterfaceEnumeration.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = anInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            deviceIP = inetAddress.getHostAddress();
                            boolean isIPv4 = deviceIP.indexOf(':') < 0;
                            if (isIPv4) {
                                break findAddress;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
            deviceIP = "";
        }

        HashMap<String, String> deviceInfo = new HashMap<String, String>();
        deviceInfo.put("siteId", projectId);
        deviceInfo.put("deviceName", deviceName);
        deviceInfo.put("deviceIP", deviceIP);
        deviceInfo.put("port", "0");
        deviceInfo.put("library", "Android");

        return deviceInfo;
    }

    public final String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
