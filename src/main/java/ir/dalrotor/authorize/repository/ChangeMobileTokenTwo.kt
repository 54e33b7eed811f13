package ir.dalrotor.authorize.repository

import ir.dalrotor.changemobile.model.BaseModelChangeMobile

/**
 * Same BaseModelChangeMobile type argument as ChangeMobileTokenOne; change both together.
 */
class ChangeMobileTokenTwo : g.i.e.y.a<BaseModelChangeMobile>()
