package com.ixrotra.iptv.data.model
