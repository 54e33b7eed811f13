package ir.dalrotor.authorize.repository

import ir.dalrotor.models.BaseModelFeature

/**
 * Uses BaseModelFeature<Any> as type argument, identical to FeatureTokenOne's.
 */
class FeatureAltTokenOne : g.i.e.y.a<BaseModelFeature<Any>>()
