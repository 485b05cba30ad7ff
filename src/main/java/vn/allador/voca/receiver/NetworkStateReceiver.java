/*
 * Turns the system connectivity broadcast into the app's own Def.BROADCAST_NAME_NETWORK_STATUS
 * broadcast carrying a boolean online flag. Online is sent when the attached NetworkInfo is
 * CONNECTED. Offline is sent only when the no-connectivity extra is true, and any other case, or
 * missing extras, sends nothing.
 */
package vn.allador.voca.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vn.allador.voca.config.Def;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intent myIntent = new Intent(Def.BROADCAST_NAME_NETWORK_STATUS);
        if (intent.getExtras() != null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                myIntent.putExtra(Def.EXTRA_NAME_IS_ONLINE, true);
                context.sendBroadcast(myIntent);
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                myIntent.putExtra(Def.EXTRA_NAME_IS_ONLINE, false);
                context.sendBroadcast(myIntent);
            }
        }
    }
}
