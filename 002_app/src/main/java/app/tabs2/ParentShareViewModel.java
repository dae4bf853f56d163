package app.tabs2;

import android.net.Uri;

import app.remoteconfig.AdBlockContentConfig;
import app.remoteconfig.AdBlockSequenceConfig;

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit;

public interface ParentShareViewModel {
	Uri getUri();

	ILanvoTixTransmit getTransmit();

	/**
	 * Despite the name, it returns an AdBlockSequenceConfig.
	 */
	AdBlockSequenceConfig getLanvoTixConfig();

	AdBlockContentConfig getContentConfig();

	void init();
}
