package ir.dalrotor.authorize.repository

import ir.dalrotor.authorize.model.BaseProfile

/**
 * Uses BaseProfile as type argument, identical to ProfileTokenOne's.
 */
class ProfileAltTokenOne : g.i.e.y.a<BaseProfile>()
