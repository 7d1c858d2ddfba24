// Downloader library replacement: a client's calls to the service, sent through the service's Messenger.
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderServiceMarshaller {
	public static IDownloaderService CreateProxy(Messenger service) {
		return clientMessenger -> {
			Message message = Message.obtain();
			message.replyTo = clientMessenger;
			try {
				service.send(message);
			} catch (RemoteException e) {
				// the service is gone; the client hears nothing more
			}
		};
	}
}
