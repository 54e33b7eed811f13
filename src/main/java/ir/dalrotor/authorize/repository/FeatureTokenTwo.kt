package ir.dalrotor.authorize.repository

import ir.dalrotor.models.BaseModelFeature

/**
 * Same BaseModelFeature<Any> type argument as FeatureTokenOne; change both together.
 */
class FeatureTokenTwo : g.i.e.y.a<BaseModelFeature<Any>>()
