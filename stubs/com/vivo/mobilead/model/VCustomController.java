/*
 * Stand-in for the vivo ad SDK's privacy controller (outside product, not served); the app overrides nothing.
 */
package com.vivo.mobilead.model;

public abstract class VCustomController {
}
