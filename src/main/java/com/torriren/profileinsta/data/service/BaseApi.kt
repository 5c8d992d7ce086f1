/*
 * Empty abstract base class that declares no members or constructor parameters.
 */
package com.torriren.profileinsta.data.service

abstract class BaseApi
