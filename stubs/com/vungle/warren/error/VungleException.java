// Stand-in for the Vungle SDK's error type (ad services are not rebuilt here).
package com.vungle.warren.error;

public class VungleException extends Exception {
}
