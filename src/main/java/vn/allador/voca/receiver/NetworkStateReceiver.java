package vn.allador.voca.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intent myIntent = new Intent("ALLADOR_VOCA_BROADCAST_NAME_NETWORK_STATUS_");
        if (intent.getExtras() != null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                myIntent.putExtra("ALLADOR_VOCA_EXTRA_NAME_IS_ONLINE_", true);
                context.sendBroadcast(myIntent);
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                myIntent.putExtra("ALLADOR_VOCA_EXTRA_NAME_IS_ONLINE_", false);
                context.sendBroadcast(myIntent);
            }
        }
    }
}
