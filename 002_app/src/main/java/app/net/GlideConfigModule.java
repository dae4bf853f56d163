/*
 * Registers image-loading components. On releases before API 27 it puts ExifOrientationParser
 * first in the header parser list. On every release it replaces the ImageUrl-to-InputStream loader
 * with one that fetches through a freshly built HttpClient.
 */
package app.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import imagemodule.ComponentModule;

import loader.ComponentRegistry;
import loader.ImageLoader;

import model.ImageUrl;

import netloader.NetworkUrlLoader;

import java.io.InputStream;

public class GlideConfigModule extends ComponentModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull ImageLoader imageLoader, @NonNull ComponentRegistry registry) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            registry.getHeaderParsers().add(0, new ExifOrientationParser());
        }
        registry.modelLoaders.replace(ImageUrl.class, InputStream.class,
                new NetworkUrlLoader.Factory(OkHttpClientFactory.createClient()));
    }
}
