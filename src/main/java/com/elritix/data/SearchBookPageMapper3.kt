package com.elritix.data
