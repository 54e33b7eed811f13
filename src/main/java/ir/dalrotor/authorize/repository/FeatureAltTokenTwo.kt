package ir.dalrotor.authorize.repository

import ir.dalrotor.models.BaseModelFeature

/**
 * Same BaseModelFeature<Any> type argument as FeatureAltTokenOne; change both together.
 */
class FeatureAltTokenTwo : g.i.e.y.a<BaseModelFeature<Any>>()
