package ir.dalrotor.authorize.repository

import ir.dalrotor.changemobile.model.BaseModelChangeMobile

/**
 * Same BaseModelChangeMobile type argument as ChangeMobileRetryTokenOne; change both together.
 */
class ChangeMobileRetryTokenTwo : g.i.e.y.a<BaseModelChangeMobile>()
