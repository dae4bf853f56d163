/*
 * DomainProvider that reads the host name from AppHostManager once, at construction, returns it
 * from getDomain and returns the fixed key string from getAppMainDomain.
 */
package network.activation;

import app.core2.AppHostManager;
import network.DomainProvider;

public final class AppMainDomainProvider implements DomainProvider {

    public final String APP_MAIN_DOMAIN_KEY;

    public final String domain;

    public AppMainDomainProvider() {
        APP_MAIN_DOMAIN_KEY = "appmain_domain";
        domain = AppHostManager.Companion.getInstance().getHostName();
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public String getAppMainDomain() {
        return APP_MAIN_DOMAIN_KEY;
    }
}
