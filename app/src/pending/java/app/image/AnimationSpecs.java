/*
 * Holds two shared static objects built from the enterContent and exitContent image lambdas, each
 * with false and a fixed integer.
 */
package app.image;

public abstract class AnimationSpecs {
    public static final j0.h_2 enterSpec = new j0.h_2(ImageLambdas.enterContent, false, 1484985836);
    public static final j0.h_2 exitSpec = new j0.h_2(ImageLambdas.exitContent, false, -941834464);
}
