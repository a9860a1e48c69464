// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server is
// reachable from this host: no client id is ever assigned and no message arrives by itself.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
